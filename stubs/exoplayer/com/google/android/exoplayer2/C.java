// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2;

/** Constants of the old API that this stand-in reports. */
public final class C {

    /** A time that is not known, e.g. the duration of media that was never loaded. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** An index that is not set, e.g. the next window when there is none. */
    public static final int INDEX_UNSET = -1;

    private C() {
    }
}
