// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): a small replacement that downloads
// a URL to a file through OkHttp on a background thread and calls the listener on the main thread.
package com.downloader.request;

/** Holds the url and the target file until build(). */
public class DownloadRequestBuilder {

    private final String url;
    private final String dirPath;
    private final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
