// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.source;

/** The track groups of the media, passed to Player.EventListener.onTracksChanged. */
public final class TrackGroupArray {
}
