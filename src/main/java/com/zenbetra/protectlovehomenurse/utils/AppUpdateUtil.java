/*
 * In-app update flow. checkUpdate asks the server for the latest version on an IO thread and
 * handles the answer on the main thread. If the server's version is newer it shows
 * AppUpdateDialog. Choosing to update calls downloadApk, which uses PRDownloader to save the APK
 * in the download directory while AppUpdateHelper shows progress. On success the APK is installed;
 * on failure the progress is closed and the dialog opens again, so the user can retry. Everything
 * is static, and the private constructor stops instances being made.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.retrofit.exception.RetryWhenNetworkException;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.core.beans.AppVersionBean;
import com.zenbetra.protectlovehomenurse.core.param.AppVersionInfoParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.widget.AppUpdateDialog;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpdateUtil {
    private AppUpdateUtil(){

    }

    /**
     * 获取服务器数据，自动进行版本对比
     */
    public static void checkUpdate(final BaseActivity activity){
        AppVersionInfoParam param = new AppVersionInfoParam();
        // bindToLifecycle ties the request to the activity's lifecycle, so callbacks stop when
        // that lifecycle ends. retryWhen hands failures to RetryWhenNetworkException, and
        // observeOn moves results to the main thread, where the dialog can be shown.
        ServiceGenerator.getInstance().createService(INetService.class).appVersionInfo(param.getHeaders(),param.getBodyParams())
                .compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWhenNetworkException())
                .subscribe(new NetWorkSubscriber() {
                    @Override
                    public void onNext(Object bean) {
                        checkVersion((AppVersionBean) bean);
                    }

                    @Override
                    protected void onFailure(HttpCommonTimeException e) {
                        // A failed check is only logged; the user sees nothing.
                        LogUtil.e("下载失败: " + e.getMessage());
                    }

                    public void checkVersion(AppVersionBean version) {
                        // Missing data or an empty version name means no dialog is shown.
                        if (version.getData()!=null && !TextUtils.isEmpty(version.getData().getVersionName())){
                            // Only a negative result from compareVersion against the server's
                            // version name opens the dialog.
                            if (AppUtil.compareVersion(activity, version.getData().getVersionName()) < 0){
                                showUpdateDialog(activity, version);
                            }
                        }
                    }
                });
    }


    /**
     * 更新Apk提示对话框
     */
    public static void showUpdateDialog(final Activity activity, final AppVersionBean bean){
        // The dialog gets the force flag, version name and content text from the same bean.
        AppUpdateDialog updateDialog = new AppUpdateDialog(activity,bean.getData().isForceUpdate(),bean.getData().getVersionName(),bean.getData().getContent());
        updateDialog.setOnAppUpdateClickListener(new AppUpdateDialog.OnAppUpdateClickListener() {
            @Override
            public void onUpdate(boolean forceUpdate) {
                downloadApk(activity,bean);
            }

            @Override
            public void onCancel() {

            }
        }).show();

    }

    /**
     * 下载APK
     */
    public static void downloadApk(final Activity activity, final AppVersionBean bean){
        final String dirPath = ResPathCenter.getInstance().getDownloadDir();
        // The name comes from the version, e.g. "2.1.0" gives "app-official-2.1.0.apk", so a retry
        // for the same version writes to the same name.
        final String fileName = "app-official-" + bean.getData().getVersionName() + ".apk";
        // A new helper is made for each attempt, so a retry after failure gets its own dialog or
        // notification.
        final AppUpdateHelper helper = new AppUpdateHelper(activity,bean.getData().isForceUpdate());
        helper.show();
        PRDownloader.download(bean.getData().getUrl(),dirPath,fileName)
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The long division truncates before Math.round sees the value, e.g. 999
                        // of 2000 bytes gives 99900 / 2000 = 49.
                        int currentPercent = Math.round(progress.currentBytes * 100 / progress.totalBytes);
                        helper.updateProgress("下载进度:"+currentPercent+"%", currentPercent);
                    }})
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        helper.finish();
                        // The path is rebuilt from the same directory and file name given to
                        // PRDownloader.
                        String path = dirPath + File.separator + fileName;
                        AppUtil.installApk(new File(path));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        LogUtil.e("下载失败: isServerError - " + error.isServerError() + ",isConnectionError - " + error.isConnectionError());
                        //失败关闭进度条，并重新弹出更新提示框
                        helper.dismiss();
                        // Reopening the dialog leads back into downloadApk if the user chooses
                        // update again.
                        showUpdateDialog(activity,bean);
                    }
                });
    }

}
