/*
 * Forwards a tap on a WeSpeaknewAdapter row's like control to onLikeClicked, passing the row
 * holder, the type and the arrays captured at construction, so the adapter decides how to toggle.
 */
package com.rsa.aarti.MyCommunity;

import android.view.View;

public final class WeSpeaknewAdapterClickListener implements View.OnClickListener {

    private final WeSpeaknewAdapter adapter;
    /**
     * These are single-slot arrays held by reference, so index 0 updates made by the adapter carry
     * into the next tap.
     */
    private final int[] likeCount;
    private final int[] selfLikeValue;
    private final String type;
    private final WeSpeaknewAdapter.WeSpeaknewAdapterHolder holder;

    public WeSpeaknewAdapterClickListener(WeSpeaknewAdapter adapter,int[] likeCount,int[] selfLikeValue,String type, WeSpeaknewAdapter.WeSpeaknewAdapterHolder holder){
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
