// Stand-in for PRDownloader (com.downloader): only the members this app calls. Not the real library.
package com.downloader;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Downloads a URL into dirPath/fileName over OkHttp on a background thread. Progress, completion
 * and errors are delivered on the main thread, and none once the download is cancelled.
 */
public final class PRDownloader {
    private static OkHttpClient sClient;
    private static final Set<Integer> sCancelled = Collections.synchronizedSet(new HashSet<Integer>());

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        // The context is not used by this stub.
        getClient();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Stops the download with this id: it writes no more and calls none of its listeners.
     */
    public static void cancel(int downloadId) {
        sCancelled.add(downloadId);
    }

    static boolean isCancelled(int downloadId) {
        return sCancelled.contains(downloadId);
    }

    static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
