// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): a small replacement that downloads
// a URL to a file through OkHttp on a background thread and calls the listener on the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

/** Entry point: PRDownloader.download(url, dirPath, fileName).build().start(listener). */
public final class PRDownloader {

    private PRDownloader() {
    }

    /** Prepares the download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
