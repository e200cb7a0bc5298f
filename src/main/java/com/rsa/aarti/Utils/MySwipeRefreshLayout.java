/*
 * Lets pull-to-refresh ask a view chosen through setScrollingView, instead of the layout's own
 * child, whether the refresh gesture may start.
 */
package com.rsa.aarti.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mScrollingView;

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks about scrolling toward the top; with no view set this returns false,
        // so the refresh gesture is always allowed.
        return mScrollingView != null && ViewCompat.canScrollVertically(mScrollingView, -1);
    }

    public void setScrollingView(View scrollingView) {
        mScrollingView = scrollingView;
    }
}
