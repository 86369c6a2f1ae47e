/*
 * Inflates its layout and lets ButterKnife wire the close view to onViewClicked, then sizes its
 * window to the whole display.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetra.protectlovehomenurse.R;

/**
 * Tells the user that the order has no recording to upload; only the close button dismisses it.
 */
public class RecordNotDialog extends Dialog {

    public RecordNotDialog(Activity context) {
        super(context, R.style.DefaultDialog);
        View view = View.inflate(context, R.layout.popup_record_not, null);
        setContentView(view);
        // bind runs after setContentView on the inflated view, so tv_close exists and gets
        // onViewClicked attached. That method must not be private for ButterKnife to reach it.
        ButterKnife.bind(this, view);
        // With cancel off, neither the back key nor a tap outside closes the dialog.
        setCancelable(false);

        /*** 设置宽高全屏 ***/
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // Width and height copy the display size, so the dialog covers the whole screen.
        lp.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        // The view parameter is not checked, since tv_close is the only bound view.
        dismiss();
    }
}
