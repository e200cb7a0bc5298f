/*
 * Supplies SpeakFeedAdapter's hooks for the "We Speak" rows: its own holder type, a
 * WeSpeakAdapterClickListener for each row's like button, and a comment box opened through the
 * static UIUtils.showCommentBoxPopUp. The listener receives this adapter. onLikeClicked reads the
 * post's stored like state, picks the matching callback and hands it to sendLike.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.View;

import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.Utils.UIUtils;

import java.util.List;

/**
 * "We Speak" feed (type "OFFI"; also the old "ES" list of MyUploadFragment).
 */
public class WeSpeakAdapter extends SpeakFeedAdapter<WeSpeakAdapter.WeSpeakAdapterHolder> {

    public WeSpeakAdapter(Context context, List<EmployeeSpeak.Message.Data.Result> speakList) {
        super(context, speakList);
    }

    @Override
    WeSpeakAdapterHolder createHolder(View itemView) {
        return new WeSpeakAdapterHolder(itemView);
    }

    @Override
    View.OnClickListener likeListener(int[] likeCount, int[] selfLike, String empspkId, WeSpeakAdapterHolder holder) {
        return new WeSpeakAdapterClickListener(this, likeCount, selfLike, empspkId, holder);
    }

    @Override
    void showCommentBox(String[] data, WeSpeakAdapterHolder holder) {
        UIUtils.showCommentBoxPopUp(data, context, holder);
    }

    /**
     * A liked post is unliked (WeSpeakAdapterLikeCallback then shows it unliked), any other is
     * liked (WeSpeakAdapterUnlikeCallback then shows it liked).
     */
    public void onLikeClicked(int[] likeCount, int[] selfLike, String empspkId, WeSpeakAdapterHolder holder, View view) {
        // Only a stored 1 means the user already likes the post, so 0 or any other value sends a
        // like. The same likeCount and selfLike arrays go to sendLike and to the callback, so both
        // work on one copy of the count and state.
        if (selfLike[0] == 1) {
            sendLike(likeCount, selfLike, empspkId, new WeSpeakAdapterLikeCallback(this, holder, likeCount, selfLike));
        } else {
            sendLike(likeCount, selfLike, empspkId, new WeSpeakAdapterUnlikeCallback(this, holder, likeCount, selfLike));
        }
    }

    public static class WeSpeakAdapterHolder extends SpeakFeedAdapter.SpeakHolder {
        public WeSpeakAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
