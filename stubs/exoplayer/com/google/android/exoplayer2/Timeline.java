// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

/** The structure of the media, passed to Player.EventListener.onTimelineChanged. */
public abstract class Timeline {

    /** One window of a Timeline. */
    public static final class Window {
    }
}
