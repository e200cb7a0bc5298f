// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.extractor;

/** Supplies the extractors that read media containers. */
public interface ExtractorsFactory {
}
