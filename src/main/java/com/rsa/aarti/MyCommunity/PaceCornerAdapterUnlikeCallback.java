/*
 * Handles the server's answer to the opposite like-toggle request on a PaceCornerAdapter row,
 * mirroring the other like callback with the icons and the count step swapped. It shares the
 * caller's one-element count and self-like arrays by reference. Success reloads the adapter data
 * and shows ic_rv_likedup over the count the caller left. A failure or a message other than "true"
 * shows the try-again toast, clears the flag, takes one like off, reloads and shows ic_rv_likeup.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaceCornerAdapterUnlikeCallback implements Callback<PutOffisocioLike> {
    final PaceCornerAdapter adapter;
    final int[] currentLikeCount;
    final int[] currentSelfLikeValue;
    final PaceCornerAdapter.WeSpeaknewAdapterHolder holder;

    PaceCornerAdapterUnlikeCallback(PaceCornerAdapter paceCornerAdapter, PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        this.adapter = paceCornerAdapter;
        this.holder = weSpeaknewAdapterHolder;
        this.currentLikeCount = likeCount;
        this.currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // Same success test as the other like callback. A message other than "true" restores the
        // unliked state as a failure does.
        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            // The arrays are left untouched here; the label shows whatever count the caller
            // already stored.
            this.adapter.getOffisocioData(PaceCornerAdapter.userid, "LS");
            this.holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
            if (this.currentLikeCount[0] > 1) {
                this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.likes);
            } else if (this.currentLikeCount[0] == 1) {
                this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.like);
            } else if (this.currentLikeCount[0] < 1) {
                this.holder.wespeak_tv_like.setText("   " + this.adapter.no_like);
            }
        } else {
            // onFailure never reads its throwable, so null is passed for a rejected answer.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        // The toast shows for both a network failure and a rejected answer, since onResponse
        // routes the latter here.
        Toast.makeText(this.adapter.context, this.adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        this.currentSelfLikeValue[0] = 0;
        // Failure sets selfLike to 0 and takes one off the count before redrawing. For example, 1
        // becomes 0, and the label shows the no-likes text.
        this.currentLikeCount[0] = this.currentLikeCount[0] - 1;
        this.adapter.getOffisocioData(PaceCornerAdapter.userid, "LS");
        this.holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        // A failure at count 0 drops it to -1, which still falls in the last branch and shows only
        // the no-likes text.
        if (this.currentLikeCount[0] > 1) {
            this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.likes);
        } else if (this.currentLikeCount[0] == 1) {
            this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.like);
        } else if (this.currentLikeCount[0] < 1) {
            this.holder.wespeak_tv_like.setText("   " + this.adapter.no_like);
        }
    }
}
