/*
 * Shows a standard Toasty toast for non-empty text and ignores null or empty text; show is a
 * second name for showToast.
 */
package com.zenbetra.common.utils;

import android.content.Context;
import android.text.TextUtils;

import es.dmoral.toasty.Toasty;

/**
 * toast统一管理类
 * 功  能: 一行代码弹出提示
 */

public final class ToastUtil {
    private static final boolean enabled = true;

    private ToastUtil(){
    }

    public static void showToast(Context context,String text){
        if (!TextUtils.isEmpty(text)){
            Toasty.normal(context, text).show();
        }
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }
}
