/*
 * Repaints one WeSpeakuploadAdapter row's like label once the server replies, sharing the row's
 * count and self-like arrays by reference with its click listener. A success shows ic_rv_likedup
 * with the current count and requests no reload. A failure or rejected reply requests an ES reload
 * for WeSpeakuploadAdapter.userid, lowers the count by one, sets the self-like flag to 0 and shows
 * ic_rv_likeup.
 */
package com.rsa.aarti.MyCommunity;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the liked icon on success; a failed request restores the unliked state and count.
class WeSpeakuploadAdapterUnlikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeakuploadAdapter adapter;
    final WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeakuploadAdapterUnlikeCallback(WeSpeakuploadAdapter adapter, WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder weSpeakAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        super();
        this.adapter = adapter;
        holder = weSpeakAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        // The reload is requested first. The arrays change afterwards, and the label reads the
        // lowered count.
        adapter.getOffisocioData(WeSpeakuploadAdapter.userid, "ES");
        currentSelfLikeValue[0] = 0;
        // Example: 2 becomes 1 and reads three spaces, 1, then adapter.like. A count of 0 becomes
        // -1 and shows adapter.no_like.
        currentLikeCount[0] = currentLikeCount[0] - 1;
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        // A count of 2 or more uses adapter.likes, exactly 1 uses adapter.like, and 0 or below
        // shows adapter.no_like without a number.
        if (currentLikeCount[0] > 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + adapter.likes);
            return;
        }
        if (currentLikeCount[0] == 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + adapter.like);
            return;
        }
        if (currentLikeCount[0] < 1) {
            holder.wespeak_tv_like.setText("   " + adapter.no_like);
        }
    }

    @Override
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // The body is read only after isSuccessful passes. A flag other than "true" (in any case)
        // restores the unliked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        // Only the icon and label change here; the count stays as it is and no reload is
        // requested.
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        if (currentLikeCount[0] > 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + adapter.likes);
            return;
        }
        if (currentLikeCount[0] == 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + adapter.like);
            return;
        }
        if (currentLikeCount[0] < 1) {
            holder.wespeak_tv_like.setText("   " + adapter.no_like);
        }
    }
}
