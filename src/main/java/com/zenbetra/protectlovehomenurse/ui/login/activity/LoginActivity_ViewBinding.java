/*
 * Connects LoginActivity's bound fields and its onViewClicked handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id, casts the view to the field's
 * type, and keeps the three clickable views so their listeners can be removed later. Each click
 * goes through a DebouncingOnClickListener to target.onViewClicked, which switches on the view id.
 * unbind works once; a second call throws.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value means the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * These three references exist only so that unbind can detach the listeners set here.
   */
  private View loginClickView;
  private View forgotPwdClickView;
  private View registerClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when an id is missing or of
    // another type, so the layout and the field types must match.
    target.mImLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'mImLogo'", ImageView.class);
    target.mImCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mImCompany'", ImageView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    // A clickable view is looked up once, cast for its field, kept for unbind, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bu_login, "field 'mBuLogin' and method 'onViewClicked'");
    target.mBuLogin = Utils.castView(view, R.id.bu_login, "field 'mBuLogin'", Button.class);
    loginClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on login reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_throngpwd, "field 'mTvThrongpwd' and method 'onViewClicked'");
    target.mTvThrongpwd = Utils.castView(view, R.id.tv_throngpwd, "field 'mTvThrongpwd'", TextView.class);
    forgotPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goregister, "field 'mTvGoregister' and method 'onViewClicked'");
    target.mTvGoregister = Utils.castView(view, R.id.tv_goregister, "field 'mTvGoregister'", TextView.class);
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
    LoginActivity target = this.target;
    // target is nulled right after this check, so a second unbind hits the check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImLogo = null;
    target.mImCompany = null;
    target.mEdPhone = null;
    target.mEdPwd = null;
    target.mBuLogin = null;
    target.mTvThrongpwd = null;
    target.mTvGoregister = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgotPwdClickView.setOnClickListener(null);
    forgotPwdClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
