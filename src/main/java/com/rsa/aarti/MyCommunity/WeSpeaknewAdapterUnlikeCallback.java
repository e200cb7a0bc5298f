/*
 * Repaints one WeSpeaknewAdapter row's like label once the server replies, using fixed English
 * label text. It shares the row's count and self-like arrays by reference with the row's click
 * listener. A success keeps the count and shows ic_rv_likedup. A failure or rejected reply lowers
 * the count by one, sets the self-like flag to 0 and shows ic_rv_likeup. Both paths reload LS data
 * for WeSpeaknewAdapter.userid.
 */
package com.rsa.aarti.MyCommunity;

import android.widget.Toast;

import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the liked icon on success; a failed request restores the unliked state and count.
class WeSpeaknewAdapterUnlikeCallback implements Callback<PutOffisocioLike> {

    final int[] currentLikeCount;
    final WeSpeaknewAdapter adapter;
    final WeSpeaknewAdapter.WeSpeaknewAdapterHolder holder;
    final int[] currentSelfLikeValue;

    WeSpeaknewAdapterUnlikeCallback(WeSpeaknewAdapter adapter, WeSpeaknewAdapter.WeSpeaknewAdapterHolder weSpeaknewAdapterHolder, int likeCount[], int selfLikeValue[]) {
        this.adapter = adapter;
        holder = weSpeaknewAdapterHolder;
        currentLikeCount = likeCount;
        currentSelfLikeValue = selfLikeValue;
    }

    @Override
    public void onFailure(Call<PutOffisocioLike> call, Throwable t) {
        Toast.makeText(adapter.context, adapter.checktryagaintoast, Toast.LENGTH_SHORT).show();
        currentSelfLikeValue[0] = 0;
        // Example: a count of 1 becomes 0 and reads "No likes", while 2 becomes 1 and reads three
        // spaces followed by "1 Like".
        currentLikeCount[0] = currentLikeCount[0] - 1;
        // The reload is requested after the arrays change, and the label below comes from the
        // lowered count.
        adapter.getOffisocioData(WeSpeaknewAdapter.userid, "LS");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likeup, 0, 0, 0);
        // A count above 1 uses " Likes", exactly 1 uses " Like", and 0 or below shows only "No
        // likes".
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
        // The body is read only after isSuccessful passes. A flag other than "true" (in any case)
        // restores the unliked state as a failed request does.
        if (!response.isSuccessful() || !response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
            onFailure(call, null);
            return;
        }
        // The count is not changed here. For example, 5 reads three spaces followed by "5 Likes",
        // next to the ic_rv_likedup icon.
        adapter.getOffisocioData(WeSpeaknewAdapter.userid, "LS");
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rv_likedup, 0, 0, 0);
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
