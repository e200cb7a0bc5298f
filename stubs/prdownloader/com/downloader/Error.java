// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): a small replacement that downloads
// a URL to a file through OkHttp on a background thread and calls the listener on the main thread.
package com.downloader;

/** Why a download failed: an HTTP error status from the server, or a connection/file error. */
public class Error {

    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    @Override
    public String toString() {
        return (serverError ? "server error: " : "connection error: ") + message;
    }
}
