// Stand-in for PRDownloader (com.downloader): only the members this app calls. Not the real library.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
