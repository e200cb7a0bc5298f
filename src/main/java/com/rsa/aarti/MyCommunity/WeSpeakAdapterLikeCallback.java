/*
 * Repaints one WeSpeakAdapter row's like label once the server replies. It shares the row's count
 * and self-like arrays by reference with that row's click listener. A success keeps the count and
 * shows ic_rv_likeup. A failure or rejected reply adds one to the count, sets the self-like flag
 * to 1 and shows ic_rv_likedup. Both paths ask the adapter to reload OFFI data for
 * WeSpeakAdapter.userid.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Clears the like icon on success; a failed request restores the liked state and count.
class WeSpeakAdapterLikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeakAdapter adapter;
    final WeSpeakAdapter.WeSpeakAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeakAdapterLikeCallback(WeSpeakAdapter adapter, WeSpeakAdapter.WeSpeakAdapterHolder weSpeakAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        super();
        this.adapter = adapter;
        holder = weSpeakAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        // Reached on a network error, and also from onResponse with a null Throwable for a
        // rejected reply; t is never read.
        Toast.makeText(adapter.context, adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        adapter.getOffisocioData(WeSpeakAdapter.userid, "OFFI");
        currentSelfLikeValue[0] = 1;
        // Example: a count of 0 becomes 1, so the label below reads three spaces, then 1, then
        // adapter.like.
        currentLikeCount[0] = currentLikeCount[0] + 1;
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        // A count of 2 or more shows the number with adapter.likes, exactly 1 uses adapter.like,
        // and 0 or below shows adapter.no_like with no number.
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
        // isSuccessful is checked first, so the body is read only for a 2xx response. A success
        // flag other than "true" (in any case) restores the liked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        // The count is left unchanged, and the label shows whatever value index 0 already holds.
        adapter.getOffisocioData(WeSpeakAdapter.userid, "OFFI");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        if (currentLikeCount[0] > 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + adapter.likes);
            return;
        }
        if (currentLikeCount[0] == 1) {
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " " + adapter.like);
            return;
        }
        if (currentLikeCount[0] < 1) {
            holder.wespeak_tv_like.setText("   " + adapter.no_like);
        }
    }
}
