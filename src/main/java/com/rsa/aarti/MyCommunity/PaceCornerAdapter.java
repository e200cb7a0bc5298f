/*
 * Specialises SpeakFeedAdapter for this feed by supplying its holder type, a like listener built
 * on PaceCornerAdapterClickListener, and the CommentBoxPopUpPace dialog. Binding, the like request
 * and reloads all come from the base class.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.View;

import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.helper.CommentBoxPopUpPace;

import java.util.List;

/**
 * "Pace Corner" feed (type "PACE").
 */
public class PaceCornerAdapter extends SpeakFeedAdapter<PaceCornerAdapter.WeSpeaknewAdapterHolder> {

    public PaceCornerAdapter(Context context, List<EmployeeSpeak.Message.Data.Result> speakList) {
        super(context, speakList);
    }

    @Override
    WeSpeaknewAdapterHolder createHolder(View itemView) {
        return new WeSpeaknewAdapterHolder(itemView);
    }

    @Override
    View.OnClickListener likeListener(int[] likeCount, int[] selfLike, String empspkId, WeSpeaknewAdapterHolder holder) {
        // The listener gets the same one-element arrays that the row and the callbacks use, so
        // later clicks see counts changed by earlier responses.
        return new PaceCornerAdapterClickListener(this, likeCount, selfLike, empspkId, holder);
    }

    @Override
    void showCommentBox(String[] data, WeSpeaknewAdapterHolder holder) {
        new CommentBoxPopUpPace(context, data, holder).show();
    }

    /**
     * A liked post is unliked (PaceCornerAdapterLikeCallback then shows it unliked), any other is
     * liked (PaceCornerAdapterUnlikeCallback then shows it liked).
     */
    public void onLikeClicked(int[] likeCount, int[] selfLike, String empspkId, WeSpeaknewAdapterHolder holder, View view) {
        // selfLike is read before sendLike flips it. A liked row therefore sends "0" with the like
        // callback, and an unliked row sends "1" with the unlike callback.
        if (selfLike[0] == 1) {
            sendLike(likeCount, selfLike, empspkId, new PaceCornerAdapterLikeCallback(this, holder, likeCount, selfLike));
        } else {
            sendLike(likeCount, selfLike, empspkId, new PaceCornerAdapterUnlikeCallback(this, holder, likeCount, selfLike));
        }
    }

    /**
     * Adds nothing to SpeakHolder; it gives this feed its own holder type for the base class's
     * type parameter.
     */
    public static class WeSpeaknewAdapterHolder extends SpeakFeedAdapter.SpeakHolder {
        public WeSpeaknewAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
