// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.upstream;

/** Reads media data. */
public interface DataSource {

    /** Creates data sources. */
    interface Factory {
    }
}
