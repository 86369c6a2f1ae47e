/*
 * Builds, without starting it, an intent for this app's system details screen, where the user can
 * grant permissions. The data uri is "package:" followed by the package name.
 */
package com.zenbetra.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关：跳转到本应用的系统设置详情页
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static Intent getAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }
}
