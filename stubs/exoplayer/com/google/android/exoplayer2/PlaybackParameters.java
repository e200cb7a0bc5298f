// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

/** Playback speed and pitch, passed to Player.EventListener.onPlaybackParametersChanged. */
public final class PlaybackParameters {
}
