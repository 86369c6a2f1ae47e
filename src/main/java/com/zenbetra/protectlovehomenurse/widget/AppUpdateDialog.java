/*
 * Builds a full-screen update prompt from a version name and scrollable notes, then reports the
 * user's choice to OnAppUpdateClickListener. forceUpdate is fixed at construction time: it decides
 * cancelability and whether the cancel button shows, and it is handed back through onUpdate.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbetra.protectlovehomenurse.R;

/**
 * 版本更新提示框。强制更新时不显示取消按钮，返回键和点击外部也不能关闭。
 */
public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private final boolean forceUpdate;
    private OnAppUpdateClickListener onAppUpdateClickListener;

    public AppUpdateDialog(Activity context, boolean forceUpdate, String versionName, String content) {
        super(context, R.style.DefaultDialog);
        this.forceUpdate = forceUpdate;
        View view = View.inflate(context, R.layout.dialog_app_update, null);
        setContentView(view);
        setCancelable(!forceUpdate);

        ((TextView) view.findViewById(R.id.tv_update_version)).setText("v" + versionName);
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        tvContent.setText(content);
        // ScrollingMovementMethod lets long notes scroll inside the TextView instead of stretching
        // past the dialog.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        view.findViewById(R.id.tv_update_now).setOnClickListener(this);
        View tvCancel = view.findViewById(R.id.tv_update_cancel);
        tvCancel.setOnClickListener(this);
        if (forceUpdate) {
            tvCancel.setVisibility(View.GONE);
        }

        /*** 设置宽高全屏 ***/
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is sized to the full display, matching the other dialogs in this package.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
    }

    /**
     * Returns this so the call can be chained, as in new
     * AppUpdateDialog(...).setOnAppUpdateClickListener(l).show().
     */
    public AppUpdateDialog setOnAppUpdateClickListener(OnAppUpdateClickListener onAppUpdateClickListener) {
        this.onAppUpdateClickListener = onAppUpdateClickListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs.
        dismiss();
        // With no listener set, either button only closes the dialog.
        if (onAppUpdateClickListener == null) {
            return;
        }
        // Only two buttons are registered, so any view other than the update button is the cancel
        // button.
        if (view.getId() == R.id.tv_update_now) {
            // Passes back the flag fixed at construction, so the listener needs no state of its
            // own to tell forced updates from optional ones.
            onAppUpdateClickListener.onUpdate(forceUpdate);
        } else {
            onAppUpdateClickListener.onCancel();
        }
    }

    public interface OnAppUpdateClickListener {
        void onUpdate(boolean forceUpdate);

        void onCancel();
    }
}
