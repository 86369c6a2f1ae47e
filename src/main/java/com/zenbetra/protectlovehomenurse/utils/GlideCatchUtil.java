/*
 * Reports and clears Glide's image cache. getCacheSize and clearImageCache work directly on the
 * folder named GlideCatchConfig.CACHE_DIR_NAME in the app cache directory, the same name
 * GlideConfiguration gives Glide's disk cache. clearMemoryCache and clearDiskCache go through
 * Glide and act only on the main thread. getFileSize feeds formatSize, and deleteRecursively
 * removes children before their folder.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.zenbetra.protectlovehomenurse.App;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片加载框架自带ImageLoader工具类
 * <p>
 * 图片缓存清理，获取大小
 */
public final class GlideCatchUtil {

    private GlideCatchUtil() {
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize() {
        String totalSize = "0B";
        try {
            // A missing folder makes listFiles return null; getFileSize catches that, returns 0,
            // and formatSize turns it into 0.0B, so the 0B default appears only when something
            // here throws.
            totalSize = formatSize(getFileSize(new File(App.getInstance().getCacheDir() + "/" + GlideCatchConfig.CACHE_DIR_NAME)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * 清理缓存
     */
    public static boolean clearImageCache() {
        // 删除磁盘缓存
        return deleteRecursively(App.getInstance().getCacheDir() + "/" + GlideCatchConfig.CACHE_DIR_NAME, true);
    }

    /**
     * 清理内存缓存
     */
    public static boolean clearMemoryCache() {
        boolean flag = true;
        try {
            // 只能在主线程中调用
            if(Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(App.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 清理磁盘缓存
     */
    public static boolean clearDiskCache() {
        try {
            // Glide clears its disk cache only off the main thread, so the main thread hands it to
            // a new thread. Returns false off the main thread and on error.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(App.getInstance()).clearDiskCache();
                    }
                }).start();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 获取指定文件夹的大小
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        try {
            // Each subfolder adds its own recursive total; an exception partway through returns
            // the sum gathered so far at that level.
            File flist[] = f.listFiles();
            for (File file : flist) {
                if (file.isDirectory()) {
                    size = size + getFileSize(file);
                } else {
                    size = size + file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        // Divides by 1024 per unit and stops at the first value below 1, rounding half up to two
        // places: 1536 bytes gives 1.50KB, while 500 bytes stays in bytes as 500.0B.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 递归删除文件夹
     *
     * @param fileOrDirectory
     * @param deleteSelf      是否删除该文件或空文件夹本身
     */
    private static boolean deleteRecursively(String fileOrDirectory, boolean deleteSelf) {
        // flag becomes false only when an exception is thrown; a delete that merely returns false
        // leaves it true.
        boolean flag = true;
        try {
            File file = new File(fileOrDirectory);
            // Children go first so a folder is empty when deleteSelf removes it; a folder that
            // still has entries is left in place.
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child.getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

}
