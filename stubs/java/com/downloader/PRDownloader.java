// Stand-in for PRDownloader (com.downloader): only the members this app calls. Not the real library.
package com.downloader;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Downloads a URL into dirPath/fileName over OkHttp on a background thread. Progress, completion
 * and errors are delivered on the main thread.
 */
public final class PRDownloader {
    private static OkHttpClient sClient;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        getClient();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
