// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

/** The default buffering policy; this stand-in buffers nothing. */
public class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl() {
    }
}
