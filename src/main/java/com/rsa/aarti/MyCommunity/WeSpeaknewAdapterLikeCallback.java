/*
 * Repaints one WeSpeaknewAdapter row's like label once the server replies, using fixed English
 * label text. It shares the row's count and self-like arrays by reference with the row's click
 * listener. A success keeps the count and shows ic_rv_likeup. A failure or rejected reply adds one
 * to the count, sets the self-like flag to 1 and shows ic_rv_likedup. Both paths reload LS data
 * for WeSpeaknewAdapter.userid.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Clears the like icon on success; a failed request restores the liked state and count.
class WeSpeaknewAdapterLikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeaknewAdapter adapter;
    final WeSpeaknewAdapter.WeSpeaknewAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeaknewAdapterLikeCallback(WeSpeaknewAdapter adapter, WeSpeaknewAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int likeCount[], int selfLikeValue[]) {
        this.adapter = adapter;
        holder = weSpeaknewAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        // Reached on a network error, and also from onResponse with a null Throwable for a
        // rejected reply; t is never read.
        Toast.makeText(adapter.context, adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        adapter.getOffisocioData(WeSpeaknewAdapter.userid, "LS");
        currentSelfLikeValue[0] = 1;
        // Example: a count of 1 becomes 2, so the label reads three spaces followed by "2 Likes".
        currentLikeCount[0] = currentLikeCount[0] + 1;
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        // A count above 1 uses " Likes", exactly 1 uses " Like", and 0 or below drops the number
        // and shows "No likes".
        if (currentLikeCount[0] > 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " Likes");
            return;
        }
        if (currentLikeCount[0] == 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " Like");
            return;
        }
        if (currentLikeCount[0] < 1) {
            holder.wespeak_tv_like.setText("   No likes");
        }
    }

    @Override
    public void onResponse(Call<PutOffisocioLike> call, Response<PutOffisocioLike> response) {
        // isSuccessful is checked first so the body is only read on a 2xx response. A flag other
        // than "true" (in any case) restores the liked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        // The count is left as it stands. For example, with 0 the label reads three spaces
        // followed by "No likes".
        adapter.getOffisocioData(WeSpeaknewAdapter.userid, "LS");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        if (currentLikeCount[0] > 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " Likes");
            return;
        }
        if (currentLikeCount[0] == 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " Like");
            return;
        }
        if (currentLikeCount[0] < 1) {
            holder.wespeak_tv_like.setText("   No likes");
        }
    }

}
