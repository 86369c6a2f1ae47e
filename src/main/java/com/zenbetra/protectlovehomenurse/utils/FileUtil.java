/*
 * Static helpers that copy a stream to a file, resolve a Uri to a File, save or decode bitmaps,
 * and manage per-appointment folders under ResPathCenter's file directory. zipAppointmentDir and
 * deleteAppointmentFiles build the same folder path from an appointment number and the same
 * sibling .zip name, so a folder zipped by one is removed, along with its zip, by the other. Two
 * checks compare storage with fixed limits: the cache total from RxFileUtils and the usable space
 * at the recording path. Most failures are swallowed or logged and show up as a false or null
 * return.
 */
package com.zenbetra.protectlovehomenurse.utils;

import static android.content.ContentResolver.SCHEME_CONTENT;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.common.utils.RxFileUtils;
import com.zenbetra.common.utils.RxZipUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/*
 * 文件工具类
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 写入本地文件
     *
     * @param inputStream 输入流
     * @param filePath    输出文件绝对路径
     * @return 是否写入成功
     */
    public static boolean writeStreamToFile(InputStream inputStream, String filePath) {
        // The outer catch only sees IOExceptions from the close calls in the finally block; a
        // close failure there replaces the pending return true with false, even after a full copy.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                // Copies in 4096-byte chunks until read returns -1; a 10,000-byte stream could be
                // read as 4096, 4096 and 1808 bytes.
                byte[] buf = new byte[1024 * 4];
                int len = -1;
                fos = new FileOutputStream(file);
                while ((len = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                return true;
            } catch (IOException e) {

            } finally {
                // Once the copy has started, the input stream is closed here whether or not it
                // succeeded, so the caller must not reuse it.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * 根据Uri返回File
     *
     * @param context 上下文
     * @param uri     文件Uri
     * @return 文件
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if (SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the DATA column is absent, leaving path null
                    // so the method returns null.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        } else {
            path = uri.getPath();
        }
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        boolean flag = false;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(filePath);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            if (null != bos) {
                bos.close();
            }
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            RxFileUtils.closeQuietly(fos);
            // The bitmap is recycled whether or not the save succeeded, so the caller must not
            // draw or reuse it afterwards.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return flag;
    }


    /**
     * 将View的视图保存到图片
     *
     * @param view
     * @param bmpPath  保存的位置
     */
    private void saveViewAsImage(final View view, final String bmpPath) {
        Runnable mTask = new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                FileOutputStream out = null;
                try {
                    bitmap = Bitmap.createBitmap(
                            view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    out = new FileOutputStream(bmpPath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bitmap != null && !bitmap.isRecycled()) {

                    }
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        };
        try {
            mTask.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩服务预约文件夹
     * @param appointmentNo 服务预约编号
     * @return 压缩文件路径
     */
    public static String zipAppointmentDir(String appointmentNo) {
        String zipPath = null;
        if (TextUtils.isEmpty(appointmentNo)) {
            LogUtil.e("appointmentNo is not null");
        } else {
            String appointmentDir = ResPathCenter.getInstance().getFileDir() + File.separator + appointmentNo;
            File file = new File(appointmentDir);
            if (file.exists() && file.isDirectory()) {
                // Only the folder's direct entries are passed to RxZipUtils.zipFiles; if zipping
                // throws IOException the returned path stays null.
                List<File> files = Arrays.asList(file.listFiles());
                String zipFileName = appointmentDir + ".zip";
                try {
                    RxZipUtils.zipFiles(files, zipFileName);
                    zipPath = zipFileName;
                } catch (IOException e) {
                    LogUtil.e("zipFiles exception", e);
                }
            } else {
                LogUtil.e("file not exists or file not directory.");
            }
        }
        return zipPath;
    }

    /**
     * 删除服务预约文件夹及其压缩文件
     *
     * @param appointmentNo 服务预约编号
     */
    public static void deleteAppointmentFiles(String appointmentNo) {
        if (!TextUtils.isEmpty(appointmentNo)) {
            String appointmentPath = ResPathCenter.getInstance().getFileDir() + File.separator + appointmentNo;
            String zipFileName = appointmentPath + ".zip";
            // These are the same two paths zipAppointmentDir builds, so the two methods must
            // change together.
            RxFileUtils.deleteDir(appointmentPath);
            RxFileUtils.deleteFile(zipFileName);
        }
    }

    /**
     * 判断本地压缩图片文件总大小是否超过限制
     * @return 是否超过20MB
     */
    public static boolean isCacheExceeded() {
        boolean flag = false;
        long cacheFilesTotalSize = RxFileUtils.getTotalCacheSize();
        // 20 * 1024 * 1024 = 20,971,520 bytes; the comparison is strictly greater, so a total of
        // exactly that size is not exceeded.
        if (cacheFilesTotalSize > 20 * 1024 * 1024) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断存储空间是否满足录音需求
     * @return 录音目录所在分区的可用空间是否超过100MB（约一小时录音）
     */
    public static boolean hasEnoughSpace() {
        File recordDir = new File(ResPathCenter.getInstance().getRecordPath());
        // 100 * 1024 * 1024 = 104,857,600 bytes; exactly that much usable space still returns
        // false.
        return recordDir.getUsableSpace() > 100 * 1024 * 1024;
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        // BitmapFactory.decodeByteArray returns null when the decoded bytes are not an image it
        // can read, so callers must check the result.
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
