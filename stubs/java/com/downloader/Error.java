// Stand-in for PRDownloader (com.downloader): only the members this app calls. Not the real library.
package com.downloader;

/**
 * Why a download failed: the server answered with a non-2xx code, or the connection/IO failed.
 */
public class Error {
    private final boolean isServerError;
    private final boolean isConnectionError;

    Error(boolean isServerError, boolean isConnectionError) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }
}
