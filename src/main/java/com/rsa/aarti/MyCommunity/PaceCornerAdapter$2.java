package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a like request. The two int arrays are one-element holders shared with the caller,
 * so any write here changes the count and self-like value the caller sees.
 */
class PaceCornerAdapter$2 implements Callback<PutOffisocioLike> {
    final /* synthetic */ PaceCornerAdapter this$0;
    final /* synthetic */ int[] val$currentlikecount;
    final /* synthetic */ int[] val$currentselflikevalue;
    final /* synthetic */ PaceCornerAdapter.WeSpeaknewAdapterHolder val$holder;

    PaceCornerAdapter$2(PaceCornerAdapter paceCornerAdapter, PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        this.this$0 = paceCornerAdapter;
        this.val$holder = weSpeaknewAdapterHolder;
        this.val$currentlikecount = likeCount;
        this.val$currentselflikevalue = selfLikeValue;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // Only a successful response whose message reads "true" (any case) updates the row. Any
        // other response restores the liked state as a failure does.
        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            // Reloads the list with type "LS" before this row is redrawn.
            this.this$0.getOffisocioData(PaceCornerAdapter.userid, "LS");
            this.val$holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
            int[] likeCount = this.val$currentlikecount;
            // The label uses the plural text above 1, the singular text at exactly 1, and the
            // no-likes text at 0 or below.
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
        // On failure this shows a toast, reloads, sets selfLike[0] to 1, switches to ic_rv_likedup
        // and adds one to the count. For example, 4 becomes "5 likes".
        Toast.makeText(this.this$0.context, this.this$0.checktryagaintoast, 0).show();
        this.this$0.getOffisocioData(PaceCornerAdapter.userid, "LS");
        int[] selfLike = this.val$currentselflikevalue;
        selfLike[0] = 1;
        PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder = this.val$holder;
        weSpeaknewAdapterHolder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        int[] likeCount = this.val$currentlikecount;
        likeCount[0] = likeCount[0] + 1;
        if (likeCount[0] > 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.likes);
        } else if (likeCount[0] == 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.val$currentlikecount[0] + " " + this.this$0.like);
        } else if (likeCount[0] < 1) {
            weSpeaknewAdapterHolder.wespeak_tv_like.setText("   " + this.this$0.no_like);
        }
    }
}
