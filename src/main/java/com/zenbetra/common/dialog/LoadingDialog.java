/*
 * Non-cancelable dialog that shows a line-spin indicator from the AVLoadingIndicatorView library,
 * inside the common loading layout. show and dismiss first act on the dialog and then start or
 * hide the indicator, so the animation runs only while the dialog is visible.
 */
package com.zenbetra.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenbetra.common.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.LineSpinFadeLoaderIndicator;

public class LoadingDialog extends Dialog {
    private AVLoadingIndicatorView indicatorView;

    public LoadingDialog(Context context) {
        super(context, R.style.common_LoadingViewDialog);
        View view = View.inflate(context, R.layout.common_dialog_loading, null);
        setContentView(view);
        // Back presses do not close the dialog, so callers must call dismiss themselves.
        setCancelable(false);
        indicatorView = view.findViewById(R.id.avIndicatorView);
        indicatorView.setIndicator(new LineSpinFadeLoaderIndicator());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        indicatorView.hide();
    }

    @Override
    public void show() {
        super.show();
        indicatorView.show();
    }
}
