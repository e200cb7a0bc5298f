// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** Progressive media (e.g. an mp4) at a Uri. It keeps the Uri; nothing is loaded. */
public final class ExtractorMediaSource implements MediaSource {

    /** Listener of load errors; nothing is loaded here, so it is never called. */
    public interface EventListener {
    }

    /** Builds ExtractorMediaSource instances. */
    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** The media's Uri (stand-in only: the real source hides it). */
    public Uri getUri() {
        return uri;
    }

    /** Where the media would be read from (stand-in only: the real source hides it). */
    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }
}
