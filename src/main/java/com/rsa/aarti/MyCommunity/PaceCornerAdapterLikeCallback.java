/*
 * Handles the server's answer to one like-toggle request from a PaceCornerAdapter row. It keeps
 * the row's holder and two one-element int arrays, the like count and the user's own like flag,
 * and writes into those same arrays, so the caller that passed them sees every change. Either
 * outcome reloads the adapter data and redraws the like icon and label. Only a failure changes the
 * arrays, setting them back to the liked state, and shows the try-again toast.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaceCornerAdapterLikeCallback implements Callback<PutOffisocioLike> {
    final PaceCornerAdapter adapter;
    final int[] currentLikeCount;
    final int[] currentSelfLikeValue;
    final PaceCornerAdapter.WeSpeaknewAdapterHolder holder;

    PaceCornerAdapterLikeCallback(PaceCornerAdapter paceCornerAdapter, PaceCornerAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        this.adapter = paceCornerAdapter;
        this.holder = weSpeaknewAdapterHolder;
        this.currentLikeCount = likeCount;
        this.currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // Only a successful response whose message reads "true" (any case) updates the row. Any
        // other response restores the liked state as a failure does.
        if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            // Success leaves the count and flag as the caller set them; only the icon and label
            // change.
            this.adapter.getOffisocioData(PaceCornerAdapter.userid, "LS");
            this.holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
            // The label takes the plural word above one, the singular at exactly one and the
            // no-likes text below one; e.g. a count of 3 shows "   3 " followed by likes.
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
        Toast.makeText(this.adapter.context, this.adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        this.adapter.getOffisocioData(PaceCornerAdapter.userid, "LS");
        this.currentSelfLikeValue[0] = 1;
        this.holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        // Adds back the one like: a count of 0 becomes 1 and the label shows the singular word.
        this.currentLikeCount[0] = this.currentLikeCount[0] + 1;
        if (this.currentLikeCount[0] > 1) {
            this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.likes);
        } else if (this.currentLikeCount[0] == 1) {
            this.holder.wespeak_tv_like.setText("   " + this.currentLikeCount[0] + " " + this.adapter.like);
        } else if (this.currentLikeCount[0] < 1) {
            this.holder.wespeak_tv_like.setText("   " + this.adapter.no_like);
        }
    }
}
