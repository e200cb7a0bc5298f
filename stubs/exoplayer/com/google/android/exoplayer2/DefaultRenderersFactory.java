// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

/** The default renderers; there are none here, nothing is rendered. */
public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
