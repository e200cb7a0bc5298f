// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.trackselection;

/** A selection of tracks of one track group. */
public interface TrackSelection {

    /** Creates track selections. */
    interface Factory {
    }
}
