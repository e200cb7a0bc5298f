// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.upstream;

/** Listener of data transfers of a source of type S; nothing is transferred here. */
public interface TransferListener<S> {
}
