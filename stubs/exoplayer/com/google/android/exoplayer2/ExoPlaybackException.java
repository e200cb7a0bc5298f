// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

/** An error during playback; this stand-in never plays, so it never raises one. */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(String message) {
        super(message);
    }
}
