// Stand-in for PRDownloader (com.downloader): only the members this app calls. Not the real library.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final AtomicInteger sNextId = new AtomicInteger(1);
    /**
     * Progress is reported at most this often (ms), and once more when the body ends.
     */
    private static final long PROGRESS_INTERVAL = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private int downloadId;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Starts the download on a background thread and returns its id.
     */
    public int start(final OnDownloadListener listener) {
        // Ids come from a counter starting at 1, so two requests for the same URL, folder and file
        // name get different ids; PRDownloader derives the id from url, dirPath and fileName
        // instead.
        downloadId = sNextId.getAndIncrement();
        // Each download gets a thread of its own, where PRDownloader runs downloads on its own
        // executor.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                execute(listener);
            }
        }, "PRDownloader-" + downloadId);
        thread.start();
        return downloadId;
    }

    private void execute(final OnDownloadListener listener) {
        Response response;
        try {
            response = PRDownloader.getClient().newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            deliverError(listener, new Error(false, true));
            return;
        }
        try {
            if (!response.isSuccessful()) {
                deliverError(listener, new Error(true, false));
                return;
            }
            ResponseBody body = response.body();
            long totalBytes = body.contentLength();
            File dir = new File(dirPath);
            dir.mkdirs();
            InputStream in = body.byteStream();
            // Bytes go straight into the final file, so a failed or cancelled download leaves a
            // partial file under fileName; PRDownloader writes to a temporary file and renames it
            // when done.
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[8192];
                long currentBytes = 0;
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1 && !PRDownloader.isCancelled(downloadId)) {
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        deliverProgress(currentBytes, totalBytes);
                    }
                }
                if (currentBytes > 0) {
                    deliverProgress(currentBytes, totalBytes);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            deliverError(listener, new Error(false, true));
            return;
        } finally {
            response.close();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PRDownloader.isCancelled(downloadId)) {
                    listener.onDownloadComplete();
                }
            }
        });
    }

    private void deliverProgress(long currentBytes, long totalBytes) {
        final OnProgressListener progressListener = onProgressListener;
        if (progressListener == null) {
            return;
        }
        final Progress progress = new Progress(currentBytes, totalBytes);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PRDownloader.isCancelled(downloadId)) {
                    progressListener.onProgress(progress);
                }
            }
        });
    }

    private void deliverError(final OnDownloadListener listener, final Error error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PRDownloader.isCancelled(downloadId)) {
                    listener.onError(error);
                }
            }
        });
    }
}
