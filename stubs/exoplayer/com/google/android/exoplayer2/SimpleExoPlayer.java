// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that keeps the state of playback (prepared source, play-when-ready, playback state,
 * repeat mode, window and position) without decoding or rendering anything. Media is never
 * loaded, so the duration stays C.TIME_UNSET and the position moves only by seekTo. Listeners
 * are called on the main looper, after the call that caused the event, as in the real player.
 */
public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int windowIndex;
    private long positionMs;

    SimpleExoPlayer() {
    }

    /** The source of the last prepare call, or null (stand-in only: the real player hides it). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /** Prepares the source: the state goes to STATE_BUFFERING, then to STATE_READY. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        setPlaybackState(STATE_BUFFERING);
        setPlaybackState(STATE_READY);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            final int state = playbackState;
            post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onPlayerStateChanged(playWhenReady, state);
                    }
                }
            });
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(final int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onRepeatModeChanged(repeatMode);
                    }
                }
            });
        }
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                }
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
    }

    /** Stops playback; the source and position are kept, the state goes to STATE_IDLE. */
    @Override
    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    /** Releases the player: no more events are delivered, not even those still pending. */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /** One window per source: only REPEAT_MODE_ALL has a next window (the same one). */
    @Override
    public int getNextWindowIndex() {
        return mediaSource != null && repeatMode == REPEAT_MODE_ALL ? windowIndex : C.INDEX_UNSET;
    }

    /** Unknown: this stand-in never loads the media. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    private void setPlaybackState(final int state) {
        if (playbackState != state) {
            playbackState = state;
            final boolean pwr = playWhenReady;
            post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onPlayerStateChanged(pwr, state);
                    }
                }
            });
        }
    }

    private void post(Runnable event) {
        handler.post(event);
    }
}
