/*
 * Supplies the SpeakFeedAdapter hooks for the "Leader Speak" rows in the same way as
 * WeSpeakAdapter, but with its own holder, listener and callback types. Comments open in a new
 * CommentBoxPopUpnew that is built for the row and shown at once, not through UIUtils.
 * onLikeClicked chooses the like or unlike callback from the post's stored state and passes it to
 * sendLike.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.View;

import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.helper.CommentBoxPopUpnew;

import java.util.List;

/**
 * "Leader Speak" feed (type "LS").
 */
public class WeSpeaknewAdapter extends SpeakFeedAdapter<WeSpeaknewAdapter.WeSpeaknewAdapterHolder> {

    public WeSpeaknewAdapter(Context context, List<EmployeeSpeak.Message.Data.Result> speakList) {
        super(context, speakList);
    }

    @Override
    WeSpeaknewAdapterHolder createHolder(View itemView) {
        return new WeSpeaknewAdapterHolder(itemView);
    }

    @Override
    View.OnClickListener likeListener(int[] likeCount, int[] selfLike, String empspkId, WeSpeaknewAdapterHolder holder) {
        return new WeSpeaknewAdapterClickListener(this, likeCount, selfLike, empspkId, holder);
    }

    @Override
    void showCommentBox(String[] data, WeSpeaknewAdapterHolder holder) {
        new CommentBoxPopUpnew(context, data, holder).show();
    }

    /**
     * A liked post is unliked (WeSpeaknewAdapterLikeCallback then shows it unliked), any other is
     * liked (WeSpeaknewAdapterUnlikeCallback then shows it liked).
     */
    public void onLikeClicked(int[] likeCount, int[] selfLike, String empspkId, WeSpeaknewAdapterHolder holder, View view) {
        // A selfLike[0] of 1 marks a post the user likes; anything else, such as 0, is treated as
        // not liked.
        if (selfLike[0] == 1) {
            sendLike(likeCount, selfLike, empspkId, new WeSpeaknewAdapterLikeCallback(this, holder, likeCount, selfLike));
        } else {
            sendLike(likeCount, selfLike, empspkId, new WeSpeaknewAdapterUnlikeCallback(this, holder, likeCount, selfLike));
        }
    }

    public static class WeSpeaknewAdapterHolder extends SpeakFeedAdapter.SpeakHolder {
        public WeSpeaknewAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
