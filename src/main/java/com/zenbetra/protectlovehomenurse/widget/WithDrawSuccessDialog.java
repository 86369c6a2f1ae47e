/*
 * Shows a full-screen dialog built from the withdraw popup layout that the user cannot cancel,
 * whose close view dismisses it through a ButterKnife click binding.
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

public class WithDrawSuccessDialog extends Dialog {

    public WithDrawSuccessDialog(Activity context) {
        super(context, R.style.DefaultDialog);
        View view = View.inflate(context, R.layout.popup_withdraw, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Back presses and outside taps cannot close the dialog, so the close view is the only way
        // out.
        this.setCancelable(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window to the display's full width and height so the dialog covers the screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
