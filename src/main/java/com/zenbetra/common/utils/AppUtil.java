/*
 * Static helpers for the app: clearing input-method references to a destroyed page, opening system
 * settings screens, reading manifest meta-data and the version name, comparing version strings,
 * and starting APK installation. The methods that start activities add FLAG_ACTIVITY_NEW_TASK, so
 * they work from a non-Activity context such as the application.
 */
package com.zenbetra.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbetra.common.base.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 应用相关工具类
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * 解决 InputMethodManager 持有已销毁页面的 View 导致的内存泄漏
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // These private field names are read by reflection. On a system where one is missing,
        // getDeclaredField throws and the catch moves on to the next name.
        String[] fieldNames = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(imm);
                // 只清除属于该页面的 View
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // 该系统版本没有此字段
            }
        }
    }

    /**
     * 打开系统日期时间设置
     */
    public static void openDateSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data. String.valueOf turns a
            // number or boolean value into its text.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较当前版本与服务端版本（按点分的数字逐段比较）
     *
     * @return 小于0：服务端版本更新；0：相同；大于0：当前版本更新
     */
    public static int compareVersion(Context context, String serverVersionName) {
        // Each dot-separated segment is parsed as an int, so a segment that is not a number,
        // including an empty version name, throws NumberFormatException.
        String[] local = getVersionName(context).split("\\.");
        String[] server = serverVersionName.split("\\.");
        // The shorter version is padded with 0. "1.2" against "1.2.0" gives 0, and "1.2" against
        // "1.10" compares 2 with 10 and returns -1.
        int length = Math.max(local.length, server.length);
        for (int i = 0; i < length; i++) {
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            if (l != s) {
                return l < s ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 安装APK；7.0及以上通过 FileProvider（authority：包名.fileprovider）授权读取
     */
    public static void installApk(File apk) {
        // Uses the application context, which is why the intent needs FLAG_ACTIVITY_NEW_TASK.
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
