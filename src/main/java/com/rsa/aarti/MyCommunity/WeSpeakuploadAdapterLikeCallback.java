/*
 * Repaints one WeSpeakuploadAdapter row's like label once the server replies. It shares the row's
 * count and self-like arrays by reference with the row's click listener. A success keeps the count
 * and shows ic_rv_likeup. A failure or rejected reply adds one to the count, sets the self-like
 * flag to 1 and shows ic_rv_likedup. Both paths reload ES data for WeSpeakuploadAdapter.userid,
 * and neither shows a toast.
 */
package com.rsa.aarti.MyCommunity;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Clears the like icon on success; a failed request restores the liked state and count.
class WeSpeakuploadAdapterLikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeakuploadAdapter adapter;
    final WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeakuploadAdapterLikeCallback(WeSpeakuploadAdapter adapter, WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder weSpeakAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        super();
        this.adapter = adapter;
        holder = weSpeakAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        // Reached on a network error, and also from onResponse with a null Throwable. The reload
        // is requested before the arrays change.
        adapter.getOffisocioData(WeSpeakuploadAdapter.userid, "ES");
        currentSelfLikeValue[0] = 1;
        // Example: a count of 0 becomes 1 and reads three spaces, then 1, then adapter.like.
        currentLikeCount[0] = currentLikeCount[0] + 1;
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        // A count of 2 or more uses adapter.likes, exactly 1 uses adapter.like, and 0 or below
        // shows adapter.no_like without the number.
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
        // isSuccessful is checked first so the body is read only for a 2xx response. A flag other
        // than "true" (in any case) restores the liked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        // The count is left unchanged, and the label reflects the value already at index 0.
        adapter.getOffisocioData(WeSpeakuploadAdapter.userid, "ES");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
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
