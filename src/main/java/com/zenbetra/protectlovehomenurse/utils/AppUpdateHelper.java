/*
 * Shows download progress in one of two ways, chosen once when the helper is built. A forced
 * update uses a dialog over the activity that cannot be cancelled. An optional update uses a
 * notification. The forceUpdate flag decides which of the two fields is set, and every method
 * branches on it, so it never touches the null field.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.utils.DialogUtil;

/**
 * Description:apk更新处理类
 */
public class AppUpdateHelper {
    //前台显示进度对话框
    private MaterialDialog progressDialog;
    //后台显示进度通知栏
    private AppUpdateNotificationHelper notificationHelper;
    //强制更新
    private boolean forceUpdate;

    public AppUpdateHelper(Activity context, boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        if (forceUpdate){
            // Not cancellable, so the user cannot close the progress while a forced update
            // downloads.
            progressDialog = DialogUtil.showProgressDialog(context, "下载中...");
            progressDialog.setCancelable(false);
        }else {
            // The notification starts at 0%; updateProgress changes its text later.
            notificationHelper = new AppUpdateNotificationHelper("文件下载", "下载进度:0%");
        }
    }

    public void show() {
        if (forceUpdate){
            progressDialog.show();
        }else {
            notificationHelper.show();
        }
    }

    public void dismiss() {
        if (forceUpdate){
            progressDialog.dismiss();
        }else {
            notificationHelper.cancel();
        }
    }

    /**
     * Does the same as dismiss; AppUpdateUtil calls finish on success and dismiss on failure.
     */
    public void finish() {
        if (forceUpdate){
            progressDialog.dismiss();
        }else {
            notificationHelper.cancel();
        }
    }

    public void updateProgress(String content, int progress) {
        if (forceUpdate){
            progressDialog.setContent(content);
            progressDialog.setProgress(progress);
        }else {
            // Note the argument order is reversed compared with this method's own parameters.
            notificationHelper.updateProgress(progress,content);
        }
    }
}
