/*
 * Connects RegisterActivity's bound fields and its onViewClicked handler to views found under a
 * root view, and undoes that in unbind. The constructor looks up each id and casts the view to the
 * field's type. It stores the back, verify and register views so their listeners can be removed
 * later. Each click goes through a DebouncingOnClickListener to target.onViewClicked, which
 * switches on the view id. unbind can run only once.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value means the bindings are already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * These three references exist only so that unbind can detach the listeners set here.
   */
  private View backClickView;
  private View gainVerifyClickView;
  private View registerClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root, so setContentView must already have run for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and used for both the field cast and the listener. A
    // missing id or wrong type throws with the quoted text.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImRegBack' and method 'onViewClicked'");
    target.mImRegBack = Utils.castView(view, R.id.im_back, "field 'mImRegBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdVerify = Utils.findRequiredViewAsType(source, R.id.ed_verify, "field 'mEdVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bu_gainVerify, "field 'mBuGainVerify' and method 'onViewClicked'");
    target.mBuGainVerify = Utils.castView(view, R.id.bu_gainVerify, "field 'mBuGainVerify'", Button.class);
    gainVerifyClickView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the verify button asks for one code,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without listeners, so they need no stored reference for unbind.
    target.mLayVerify = Utils.findRequiredViewAsType(source, R.id.lay_verify, "field 'mLayVerify'", LinearLayout.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bu_register, "field 'mBuRegister' and method 'onViewClicked'");
    target.mBuRegister = Utils.castView(view, R.id.bu_register, "field 'mBuRegister'", Button.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw here rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImRegBack = null;
    target.mEdPhone = null;
    target.mEdVerify = null;
    target.mBuGainVerify = null;
    target.mLayVerify = null;
    target.mEdPwd = null;
    target.mBuRegister = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    backClickView.setOnClickListener(null);
    backClickView = null;
    gainVerifyClickView.setOnClickListener(null);
    gainVerifyClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
