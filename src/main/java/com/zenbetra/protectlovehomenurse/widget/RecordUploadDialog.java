/*
 * Shows a non-cancelable dialog, sized to the display, that asks whether to upload a recording now
 * or later. The constructor inflates the layout, binds the annotated views and the click handler
 * with ButterKnife, then stretches the window; setHint puts the given file size into the message.
 * Each button dismisses the dialog before calling the matching OnUploadCallback method, so the
 * dialog closes even when no callback is set.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetra.protectlovehomenurse.R;

public class RecordUploadDialog extends Dialog {


    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_later)
    TextView tvLater;
    private OnUploadCallback uploadCallback;


    public RecordUploadDialog(Activity context) {
        super(context, R.style.DefaultDialog);

        View view = View.inflate(context, R.layout.popup_hintrecord, null);
        setContentView(view);
        // Binding must follow inflation so that tvHint and both buttons are set before setHint is
        // called.
        ButterKnife.bind(this, view);
        setCancelable(false);

        /*** 设置宽高全屏 ***/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width and height come from the default display's size, read through the window's
        // manager.
        layoutParams.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();

        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * The size string is inserted as given, with no formatting.
     */
    public void setHint(String fileSize) {
        tvHint.setText("录音结束，您当前处在4G环境下是否上传录音文件（"+fileSize+"）");
    }

    @OnClick({R.id.tv_now, R.id.tv_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_now:
                this.dismiss();
                if(uploadCallback!=null) {
                    uploadCallback.onNow();
                }
                break;
            case R.id.tv_later:
                this.dismiss();
                if(uploadCallback!=null) {
                    uploadCallback.onLater();
                }
                break;
        }
    }


    /**
     * Replaces any earlier callback; with null, the buttons only dismiss the dialog.
     */
    public void setUploadCallback(OnUploadCallback  uploadCallback){
        this.uploadCallback=uploadCallback;
    }

    public interface OnUploadCallback{
        void onNow();
        void onLater();
    }
}
