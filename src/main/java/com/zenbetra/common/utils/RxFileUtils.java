/*
 * File helpers built on java.io.File. Paths become files through toFile, which turns null or empty
 * paths into null, and the size and delete helpers recurse through directories.
 */
package com.zenbetra.common.utils;

import android.content.Context;

import com.zenbetra.common.base.BaseApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public final class RxFileUtils {

    private RxFileUtils() {
    }

    public static File toFile(String filePath) {
        return RxDataUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped, and only an IOException from close is swallowed.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
    }

    /**
     * 统一路径分隔符为 '/'
     */
    public static String normalizeName(String name) {
        return name.replace('\\', '/');
    }

    /**
     * 确保文件的父目录存在
     */
    public static boolean ensureParentDirs(File file) {
        File parent = file.getParentFile();
        // A file with no parent directory counts as success.
        return parent == null || parent.exists() || parent.mkdirs();
    }

    /**
     * 确保目录存在
     */
    public static boolean ensureDirectory(File dir) {
        // Returns false when the path exists but is a plain file.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * 删除目录及其中所有文件
     */
    public static boolean deleteDir(String dirPath) {
        return deleteRecursively(toFile(dirPath));
    }

    public static boolean deleteFile(String filePath) {
        File file = toFile(filePath);
        return file != null && file.delete();
    }

    /**
     * 应用缓存目录（内部和外部）的总大小，单位字节
     */
    public static long getTotalCacheSize() {
        Context context = BaseApplication.getInstance();
        // getExternalCacheDir may return null, which getSize counts as 0.
        return getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
    }

    /**
     * 文件（或目录）大小，如 "1.25MB"
     */
    public static String getFileSize(String filePath) {
        double size = getSize(toFile(filePath));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit reaches GB. For example,
        // 1310720 bytes -> 1280 KB -> 1.25, printed as "1.25MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static boolean deleteRecursively(File file) {
        // A null or missing path counts as deleted.
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result reflects only this entry. A child that could not be deleted makes the
        // directory delete fail, since File.delete removes only empty directories.
        return file.delete();
    }
}
