/*
 * Opens the phone's dialer with a number filled in; both methods end in the same ACTION_DIAL
 * intent, so the user still places the call.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具类
 */
public class TelPhoneUtil {

    private TelPhoneUtil() {
    }

    /**
     * 打开拨号界面，号码已填好，由用户确认拨出
     */
    public static void dialPhone(Context context, String phoneNumber) {
        // The number is added after tel: without checks, so a null number becomes tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // If no app handles the intent, startActivity throws ActivityNotFoundException, which
        // nothing here catches.
        context.startActivity(intent);
    }

    /**
     * 拨打电话（同样经由拨号界面，不需要 CALL_PHONE 权限）
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        dialPhone(activity, phoneNumber);
    }
}
