/*
 * Supplies the SpeakFeedAdapter hooks for the user's own posts with upload-specific holder,
 * listener and callback types, and shows comments in a new CommentBoxPopUpupload for each request.
 * The like flow matches the other two feeds: onLikeClicked reads the stored state, picks the like
 * or unlike callback and hands it to sendLike along with the shared count and state arrays.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.View;

import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.helper.CommentBoxPopUpupload;

import java.util.List;

/**
 * "My Upload" feed, the user's own posts (type "ES").
 */
public class WeSpeakuploadAdapter extends SpeakFeedAdapter<WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder> {

    public WeSpeakuploadAdapter(Context context, List<EmployeeSpeak.Message.Data.Result> speakList) {
        super(context, speakList);
    }

    @Override
    WeSpeakuploadAdapterHolder createHolder(View itemView) {
        return new WeSpeakuploadAdapterHolder(itemView);
    }

    @Override
    View.OnClickListener likeListener(int[] likeCount, int[] selfLike, String empspkId, WeSpeakuploadAdapterHolder holder) {
        return new WeSpeakuploadAdapterClickListener(this, likeCount, selfLike, empspkId, holder);
    }

    @Override
    void showCommentBox(String[] data, WeSpeakuploadAdapterHolder holder) {
        // Each call builds and shows its own popup for this row's data and holder, and no field
        // keeps it afterwards.
        new CommentBoxPopUpupload(context, data, holder).show();
    }

    /**
     * A liked post is unliked (WeSpeakuploadAdapterLikeCallback then shows it unliked), any other
     * is liked (WeSpeakuploadAdapterUnlikeCallback then shows it liked).
     */
    public void onLikeClicked(int[] likeCount, int[] selfLike, String empspkId, WeSpeakuploadAdapterHolder holder, View view) {
        // Only 1 counts as liked here; 0 or any other value takes the else branch.
        if (selfLike[0] == 1) {
            sendLike(likeCount, selfLike, empspkId, new WeSpeakuploadAdapterLikeCallback(this, holder, likeCount, selfLike));
        } else {
            sendLike(likeCount, selfLike, empspkId, new WeSpeakuploadAdapterUnlikeCallback(this, holder, likeCount, selfLike));
        }
    }

    public static class WeSpeakuploadAdapterHolder extends SpeakFeedAdapter.SpeakHolder {
        public WeSpeakuploadAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
