/*
 * Forwards a tap on a WeSpeakAdapter row's like control to onLikeClicked, passing the row holder,
 * the type and the arrays captured at construction, so the adapter decides whether to like or
 * unlike.
 */
package com.rsa.aarti.MyCommunity;

import android.view.View;

public final class WeSpeakAdapterClickListener implements View.OnClickListener{
    private final WeSpeakAdapter adapter;
    /**
     * These are single-slot arrays held by reference, so index 0 updates made by the adapter carry
     * over to the next tap.
     */
    private final int[] likeCount;
    private final int[] selfLikeValue;
    private final String type;
    private final WeSpeakAdapter.WeSpeakAdapterHolder holder;

    public WeSpeakAdapterClickListener(WeSpeakAdapter adapter,int[] likeCount,int[] selfLikeValue,String type, WeSpeakAdapter.WeSpeakAdapterHolder holder){
        this.adapter = adapter;
        this.likeCount = likeCount;
        this.selfLikeValue = selfLikeValue;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        adapter.onLikeClicked(likeCount,selfLikeValue,type,holder,it);
    }
}
