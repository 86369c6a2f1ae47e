/*
 * Lazily created singleton whose getters all go through getDir. getDir picks the external files
 * directory, or the internal one when that is unavailable, and creates the named subdirectory.
 * Several getters share directories: the upload root is the record directory, and both download
 * getters return the same folder.
 */
package com.zenbetra.common.utils;

import android.content.Context;

import com.zenbetra.common.base.BaseApplication;

import java.io.File;

/**
 * 应用文件目录中心。所有目录都在应用的外部文件目录下（不可用时用内部 files 目录），
 * 取路径时目录不存在则创建。
 */
public class ResPathCenter {

    private static ResPathCenter instance;

    private ResPathCenter() {
    }

    public static ResPathCenter getInstance() {
        if (instance == null) {
            synchronized (ResPathCenter.class) {
                if (instance == null) {
                    instance = new ResPathCenter();
                }
            }
        }
        return instance;
    }

    private String getDir(String name) {
        Context context = BaseApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is not available.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 崩溃日志目录
     */
    public String getCrashLogPath() {
        return getDir("crash");
    }

    /**
     * 录音根目录，每个预约一个子目录
     */
    public String getRecordPath() {
        return getDir("record");
    }

    /**
     * 待上传文件根目录（按预约编号分目录压缩上传），即录音根目录
     */
    public String getFileDir() {
        return getRecordPath();
    }

    /**
     * APK 下载目录
     */
    public String getDownloadDir() {
        return getDir("download");
    }

    /**
     * 文件（PDF）下载目录
     */
    public String getDownloadPath() {
        return getDir("download");
    }

    /**
     * 新图片文件的路径
     */
    public String getImagePath() {
        // Only the folder is created, not the file. Two calls in the same millisecond return the
        // same path.
        return getDir("image") + File.separator + System.currentTimeMillis() + ".jpg";
    }
}
