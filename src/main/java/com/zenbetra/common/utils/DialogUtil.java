/*
 * Builds and shows modal dialogs through the material-dialogs library for an Activity. Most
 * methods fill a MaterialDialog.Builder with text, shared color resources and button callbacks,
 * call build(), and then resize the built button and content views before calling show(), so the
 * sizes are in place before the dialog appears. Only the progress dialog is returned to the
 * caller. The others are reachable only through the MaterialDialog handed to each callback. The
 * two install prompts check that the activity exists and is not finishing before building
 * anything, while the other methods assume a live activity.
 */
package com.zenbetra.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.zenbetra.common.R;

/**
 * Holds only static helpers with no fields, so every dialog is created fresh on each call and
 * nothing is kept between calls.
 */
public class DialogUtil {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private DialogUtil() {
    }

    /**
     * 带进度条的等待对话框
     */
    public static MaterialDialog showProgressDialog(Activity activity,
                                                    String content) {
        // progress(false, 100, true) makes a determinate bar with a maximum of 100 and a min/max
        // label, and widgetColor tints it. The caller moves the bar through the returned dialog;
        // for example, setProgress(40) shows 40 of 100. Because cancelable(false) blocks back and
        // outside taps, the caller must also dismiss it.
        return new MaterialDialog.Builder(activity)
                .widgetColor(activity.getResources().getColor(R.color.common_color_406aff))
                .content(content)
                .cancelable(false)
                .progress(false, 100, true)
                .show();
    }

    /**
     * <P>
     * 确定和取消的选择框。
     * </P>
     *
     * @param activity         窗口环境
     * @param content          提醒文本内容
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showConfirmDialog(Activity activity,
                                         String content,
                                         SingleButtonCallback positiveCallback,
                                         SingleButtonCallback negativeCallback) {
        // Cancelable is left at the builder's default here, so back or an outside tap can close
        // the dialog without running either callback. Use showConfirmDialogNotCancelable when the
        // user must answer through a button.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(content)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(R.string.common_str_dialog_positive)
                .negativeText(R.string.common_str_dialog_negative)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        // The sizes are set after build() because getActionButton and getContentView need the
        // created views. TextView.setTextSize(float) reads the value in sp, which gives 16sp
        // buttons and 18sp content.
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        // getContentView is the TextView that shows the content string set above.
        dialog.getContentView().setTextSize(18);
        // show() comes last so the dialog first appears with the adjusted sizes.
        dialog.show();
    }

    /**
     * <P>
     * 确定和取消的选择框（不可取消）。
     * </P>
     *
     * @param activity         窗口环境
     * @param content          提醒文本内容
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showConfirmDialogNotCancelable(Activity activity,
                                                      String content,
                                                      SingleButtonCallback positiveCallback,
                                                      SingleButtonCallback negativeCallback) {
        // The build is the same as in showConfirmDialog except for cancelable(false). Back and
        // outside taps are ignored, so a user can close this dialog only through one of the two
        // buttons.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(content)
                .cancelable(false)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(R.string.common_str_dialog_positive)
                .negativeText(R.string.common_str_dialog_negative)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }

    /**
     * <P>
     * 仅有确定的提醒框。
     * </P>
     *
     * @param activity         窗口环境
     * @param content          提醒文本内容
     * @param positiveCallback 确认时调用
     */
    public static void showPositiveDialog(Activity activity,
                                          String content,
                                          SingleButtonCallback positiveCallback) {
        // No negative text or callback is set, and cancelable(false) blocks back and outside taps.
        // The single confirm button is therefore the user's only way to close the dialog, and
        // positiveCallback runs on that press.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(content)
                .cancelable(false)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(R.string.common_str_dialog_positive)
                .onPositive(positiveCallback)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        // GONE takes the unused negative button out of the layout entirely, leaving the confirm
        // button alone in the button row.
        dialog.getActionButton(DialogAction.NEGATIVE).setVisibility(View.GONE);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }

    /**
     * <P>
     * 双按钮，按钮文本可自定义。
     * </P>
     *
     * @param activity         窗口环境
     * @param content          提醒文本内容
     * @param negativeText     取消/左侧按钮文本
     * @param positiveText     确认/右侧按钮文本
     * @param positiveCallback 右侧按钮回调
     * @param negativeCallback 左侧按钮回调
     */
    public static void showTwoButtonDialog(Activity activity,
                                           String content,
                                           String negativeText,
                                           String positiveText,
                                           SingleButtonCallback positiveCallback,
                                           SingleButtonCallback negativeCallback) {
        // The parameters take the negative label before the positive one, but the positive
        // callback before the negative one. Swapping two arguments of the same type still compiles
        // and mislabels the buttons without any error. Cancelable stays at the builder's default,
        // as in showConfirmDialog.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content(content)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();

        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }

    /**
     * <P>
     * 添加了标题头的确定和取消的选择框。
     * </P>
     *
     * @param activity         窗口环境
     * @param title            标题头文本内容
     * @param content          提醒文本内容
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showTitledConfirmDialog(Activity activity,
                                               String title,
                                               String content,
                                               SingleButtonCallback positiveCallback,
                                               SingleButtonCallback negativeCallback) {
        // Adds a title above the content. Everything else matches showConfirmDialog, including the
        // default cancelable setting and the labels taken from string resources.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(R.string.common_str_dialog_positive)
                .negativeText(R.string.common_str_dialog_negative)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();

        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }

    /**
     * <P>
     * 添加了标题头并可自定义按钮文本的选择框。
     * </P>
     *
     * @param activity         窗口环境
     * @param title            标题头文本内容
     * @param content          提醒文本内容
     * @param negativeText     取消/左侧按钮文本
     * @param positiveText     确认/右侧按钮文本
     * @param positiveCallback 右侧按钮回调
     * @param negativeCallback 左侧按钮回调
     */
    public static void showTitledDialogNotCancelable(Activity activity,
                                                     String title,
                                                     String content,
                                                     String negativeText,
                                                     String positiveText,
                                                     SingleButtonCallback positiveCallback,
                                                     SingleButtonCallback negativeCallback) {
        // cancelable(false) is set, so back and outside taps don't close it. Only the two
        // buttons do.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .cancelable(false)
                .title(title)
                .content(content)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);

        dialog.show();
    }

    /**
     * <P>
     * 用自定义View对象的提醒框。
     * </P>
     *
     * @param activity         窗口环境
     * @param customView       自定义视图对象
     * @param negativeText     取消/左侧按钮文本
     * @param positiveText     确认/右侧按钮文本
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showCustomViewDialog(Activity activity,
                                            View customView,
                                            String negativeText,
                                            String positiveText,
                                            SingleButtonCallback positiveCallback,
                                            SingleButtonCallback negativeCallback) {
        // customView(customView, false) puts the caller's view in place of content text without
        // wrapping it in a ScrollView, so a tall view must scroll on its own. Android lets a view
        // have only one parent, so pass a view that is not attached elsewhere, such as one freshly
        // inflated for each call.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(customView, false)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        // Only the buttons are resized here. No content string is set, so the custom view keeps
        // whatever text sizes it already has.
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.show();
    }

    /**
     * <P>
     * 用自定义View对象的提醒框。
     * </P>
     *
     * @param activity         窗口环境
     * @param customView       自定义视图对象
     * @param negativeText     取消/左侧按钮文本
     * @param positiveText     确认/右侧按钮文本
     * @param positiveColor    positive色值
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showCustomViewColorDialog(Activity activity,
                                                 View customView,
                                                 String negativeText,
                                                 String positiveText,
                                                 int positiveColor,
                                                 SingleButtonCallback positiveCallback,
                                                 SingleButtonCallback negativeCallback) {
        // positiveColor is used as a resolved ARGB color int, not a resource id. Pass
        // getResources().getColor(R.color.x) or a literal such as 0xFFFF0000; passing R.color.x
        // itself would be read as a raw color value. The negative button keeps the shared cancel
        // color.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(customView, false)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(positiveColor)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.show();
    }

    /**
     * <P>
     * 输入(文本)对话框
     * </P>
     *
     * @param activity         窗口环境
     * @param title            标题
     * @param hint             提示字符串
     * @param prefill          预填字符串
     * @param callback         输入内容回调
     * @param positiveCallback 确认时调用
     * @param negativeCallback 取消时调用
     */
    public static void showInputDialog(Activity activity,
                                       String title,
                                       String hint,
                                       String prefill,
                                       MaterialDialog.InputCallback callback,
                                       MaterialDialog.SingleButtonCallback positiveCallback,
                                       MaterialDialog.SingleButtonCallback negativeCallback) {
        // input(hint, prefill, false, callback) adds an edit field that shows hint while empty and
        // starts with prefill. The false disallows empty input, so the positive button stays
        // disabled while the field is empty. callback receives the typed text when the positive
        // button is pressed, alongside positiveCallback, and cancelable stays at the builder's
        // default.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText(R.string.common_str_dialog_positive)
                .negativeText(R.string.common_str_dialog_negative)
                .input(hint, prefill, false, callback)
                .onNegative(negativeCallback)
                .onPositive(positiveCallback)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }


/**
 * 未安装支付宝对话框
 */
public static void showNotInstalledAlipayDialog(final Activity activity){
    // Showing a dialog for a finishing or destroyed activity can throw
    // WindowManager.BadTokenException. When activity is null or finishing, nothing is built or
    // shown and the call returns quietly.
    if(activity!=null && !activity.isFinishing()) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content("未检测到支付宝客户端，请安装后重试。")
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText("立即安装")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Dismisses first, then opens the download page through an ACTION_VIEW intent,
                    // which the system routes to an app that can show the link. startActivity
                    // throws ActivityNotFoundException when no installed app can handle it.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        dialog.dismiss();
                        Uri uri = Uri.parse("https://d.alipay.com");
                        // activity is declared final in the signature so this anonymous callback
                        // can capture it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    // The negative button only dismisses, and nothing is reported back to the
                    // caller.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }
}

/**
 * 未安装微信对话框
 */
public static void showNotInstalledWechatDialog(final Activity activity){
    // Follows the same flow as the previous install prompt, with the same finishing check, button
    // labels and dismiss-then-open positive action. Only the message and the page opened differ.
    if(activity!=null && !activity.isFinishing()) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content("未检测到未安装微信，请安装后重试。")
                .contentColor(activity.getResources().getColor(R.color.common_dialog_content))
                .negativeColor(activity.getResources().getColor(R.color.common_dialog_cancle))
                .positiveColor(activity.getResources().getColor(R.color.common_dialog_positive))
                .positiveText("立即安装")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        dialog.dismiss();
                        Uri uri = Uri.parse("http://weixin.qq.com/");
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,@NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        dialog.getContentView().setTextSize(18);
        dialog.show();
    }
}
}
