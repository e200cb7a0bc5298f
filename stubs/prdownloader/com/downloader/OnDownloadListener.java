// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): a small replacement that downloads
// a URL to a file through OkHttp on a background thread and calls the listener on the main thread.
package com.downloader;

/** Told on the main thread how a download ended. */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
