/*
 * Wires a ThrongPwdActivity's views to its fields and click handler, then undoes that wiring. The
 * constructor looks up each view in the given root by id, assigns it to the matching field on the
 * activity, and routes clicks on the back image, the verification-code button and the submit
 * button to one onViewClicked(View) method, which tells them apart by the view it is passed.
 * unbind may run at most once after construction; it clears the fields and detaches the listeners.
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

public class ThrongPwdActivity_ViewBinding implements Unbinder {
  private ThrongPwdActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view; the two fields below serve the
   * same purpose.
   */
  private View viewImBack;

  private View viewBuGainVerify;

  private View viewEnterRevise;

  @UiThread
  public ThrongPwdActivity_ViewBinding(ThrongPwdActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrongPwdActivity_ViewBinding(final ThrongPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup fail with the quoted description in its error message rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdVerify = Utils.findRequiredViewAsType(source, R.id.ed_verify, "field 'mEdVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bu_gainVerify, "field 'mBuGainVerify' and method 'onViewClicked'");
    target.mBuGainVerify = Utils.castView(view, R.id.bu_gainVerify, "field 'mBuGainVerify'", Button.class);
    viewBuGainVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayVerify = Utils.findRequiredViewAsType(source, R.id.lay_verify, "field 'mLayVerify'", LinearLayout.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bu_enterRevise, "field 'mEnterRevise' and method 'onViewClicked'");
    target.mEnterRevise = Utils.castView(view, R.id.bu_enterRevise, "field 'mEnterRevise'", Button.class);
    viewEnterRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThrongPwdActivity target = this.target;
    // A second call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mEdPhone = null;
    target.mEdVerify = null;
    target.mBuGainVerify = null;
    target.mLayVerify = null;
    target.mEdPwd = null;
    target.mEnterRevise = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewBuGainVerify.setOnClickListener(null);
    viewBuGainVerify = null;
    viewEnterRevise.setOnClickListener(null);
    viewEnterRevise = null;
  }
}
