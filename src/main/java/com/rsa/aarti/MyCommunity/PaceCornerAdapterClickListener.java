/*
 * Forwards a tap on a PaceCornerAdapter row's like control to onLikeClicked, passing the row
 * holder, the type and the arrays captured at construction, so the adapter decides how to toggle.
 */
package com.rsa.aarti.MyCommunity;

import android.view.View;

public final class PaceCornerAdapterClickListener implements View.OnClickListener {

    private final PaceCornerAdapter adapter;
    /**
     * These are one-element arrays held by reference, so any change the adapter makes at index 0
     * carries into the next tap.
     */
    private final int[] likeCount;
    private final int[] selfLikeValue;
    private final String type;
    private final PaceCornerAdapter.WeSpeaknewAdapterHolder holder;

    public PaceCornerAdapterClickListener(PaceCornerAdapter adapter,int[] likeCount,int[] selfLikeValue,String type, PaceCornerAdapter.WeSpeaknewAdapterHolder holder){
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
