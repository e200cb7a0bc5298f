package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that shows ic_rv_likedup on success. The arrays are shared one-element holders, so
 * changes here reach the caller.
 */
class PaceCornerAdapter$3 implements Callback<PutOffisocioLike> {
    final /* synthetic */ PaceCornerAdapter this$0;
    final /* synthetic */ int[] val$currentlikecount;
    final /* synthetic */ int[] val$currentselflikevalue;
    final /* synthetic */ PaceCornerAdapter.WeSpeaknewAdapterHolder val$holder;

    PaceCornerAdapter$3(PaceCornerAdapter paceCornerAdapter, PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        this.this$0 = paceCornerAdapter;
        this.val$holder = weSpeaknewAdapterHolder;
        this.val$currentlikecount = likeCount;
        this.val$currentselflikevalue = selfLikeValue;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // Same success test as the other like callback. A message other than "true" restores the
        // unliked state as a failure does.
        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            this.this$0.getOffisocioData(PaceCornerAdapter.userid, "LS");
            this.val$holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
            int[] likeCount = this.val$currentlikecount;
            // This branch never changes the count. It only redraws the label from the value held
            // in the shared array.
            if (likeCount[0] > 1) {
                this.val$holder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.likes);
            } else if (likeCount[0] == 1) {
                this.val$holder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.like);
            } else if (likeCount[0] < 1) {
                this.val$holder.wespeak_tv_like.setText("   " + this.this$0.no_like);
            }
        } else {
            onFailure(call, null);
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        Toast.makeText(this.this$0.context, this.this$0.checktryagaintoast, 0).show();
        int[] selfLike = this.val$currentselflikevalue;
        selfLike[0] = 0;
        // Failure sets selfLike to 0 and takes one off the count before redrawing. For example, 1
        // becomes 0, and the label shows the no-likes text.
        this.val$currentlikecount[0] = this.val$currentlikecount[0] - 1;
        // The reload is queued before the local redraw. The label below is drawn from the adjusted
        // count, not from the reload.
        this.this$0.getOffisocioData(PaceCornerAdapter.userid, "LS");
        PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder = this.val$holder;
        weSpeaknewAdapterHolder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        int[] likeCount = this.val$currentlikecount;
        if (likeCount[0] > 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.likes);
        } else if (likeCount[0] == 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.like);
        } else if (likeCount[0] < 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.this$0.no_like);
        }
    }
}
