/*
 * Repaints one WeSpeakAdapter row's like label once the server replies. It shares the row's count
 * and self-like arrays by reference with that row's click listener. A success keeps the count and
 * shows ic_rv_likedup. A failure or rejected reply lowers the count by one, sets the self-like
 * flag to 0 and shows ic_rv_likeup. Both paths ask the adapter to reload OFFI data for
 * WeSpeakAdapter.userid.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the liked icon on success; a failed request restores the unliked state and count.
class WeSpeakAdapterUnlikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeakAdapter adapter;
    final WeSpeakAdapter.WeSpeakAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeakAdapterUnlikeCallback(WeSpeakAdapter adapter, WeSpeakAdapter.WeSpeakAdapterHolder weSpeakAdapterHolder, int[] likeCount, int[] selfLikeValue) {
        super();
        this.adapter = adapter;
        holder = weSpeakAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        Toast.makeText(adapter.context, adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        // The flag and count change before the reload is requested, and the label below is built
        // from the new count.
        currentSelfLikeValue[0] = 0;
        // Example: 3 becomes 2 and reads three spaces, 2, then adapter.likes. A count of 0 becomes
        // -1, which falls into the no-likes branch.
        currentLikeCount[0] = currentLikeCount[0] - 1;
        adapter.getOffisocioData(WeSpeakAdapter.userid, "OFFI");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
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
        // The body is read only after isSuccessful passes. A non-2xx status or a flag other than
        // "true" (in any case) restores the unliked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        adapter.getOffisocioData(WeSpeakAdapter.userid, "OFFI");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
        if (currentLikeCount[0] > 1) {
            // Example: a count of 2 reads three spaces, 2, a space, then adapter.likes.
            holder.wespeak_tv_like.setText("   " + currentLikeCount[0] + " " + adapter.likes);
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
