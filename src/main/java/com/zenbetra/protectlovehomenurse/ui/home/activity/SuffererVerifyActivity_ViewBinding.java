/*
 * Binds SuffererVerifyActivity's eleven view fields from a root view and sends clicks on four of
 * them (back, call, next step and send code) to the activity's single onViewClicked(View), which
 * tells them apart by id. The one-argument constructor uses the activity's decor view as the root,
 * so lookups search the whole window. Each clickable view is stored in its own field so unbind can
 * remove its listener. unbind sets the target and every field to null and works only once; a
 * second call throws IllegalStateException.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.widget.ViewPagerForScrollView;

public class SuffererVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats the bindings as already cleared.
   */
  private SuffererVerifyActivity target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View viewImBack;
  private View viewImCall;
  private View viewNextStep;
  private View viewSendCode;

  @UiThread
  public SuffererVerifyActivity_ViewBinding(SuffererVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuffererVerifyActivity_ViewBinding(final SuffererVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once and then cast, so the same instance gets both the field
    // and the listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mTabSufferer = Utils.findRequiredViewAsType(source, R.id.tab_Sufferer, "field 'mTabSufferer'", SlidingTabLayout.class);
    target.mVpUserVerify = Utils.findRequiredViewAsType(source, R.id.vp_userVerify, "field 'mVpUserVerify'", ViewPagerForScrollView.class);
    target.mEdVerifyCode = Utils.findRequiredViewAsType(source, R.id.ed_verifyCode, "field 'mEdVerifyCode'", EditText.class);
    // mContactDivider is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.mContactDivider = Utils.findRequiredView(source, R.id.c2, "field 'mContactDivider'");
    target.mTvLxrName = Utils.findRequiredViewAsType(source, R.id.tv_lxr_Name, "field 'mTvLxrName'", TextView.class);
    // The tv_contactsName view backs mTvContactsPhone, which the activity fills with the contact's
    // phone and reads back to dial.
    target.mTvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contactsName, "field 'mTvContactsPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_call, "field 'mImCall' and method 'onViewClicked'");
    target.mImCall = Utils.castView(view, R.id.im_call, "field 'mImCall'", ImageView.class);
    viewImCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_nextStepAgreeBook, "field 'mBuNextStepAgreeBook' and method 'onViewClicked'");
    target.mBuNextStepAgreeBook = Utils.castView(view, R.id.bu_nextStepAgreeBook, "field 'mBuNextStepAgreeBook'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The send-code button is also the view that the activity's countdown disables and relabels.
    view = Utils.findRequiredView(source, R.id.bu_sendSuffererVerifyCode, "field 'mButtonSendCode' and method 'onViewClicked'");
    target.mButtonSendCode = Utils.castView(view, R.id.bu_sendSuffererVerifyCode, "field 'mButtonSendCode'", Button.class);
    viewSendCode = view;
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
    SuffererVerifyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbinding.
    target.mImBack = null;
    target.mContentTitle = null;
    target.mTabSufferer = null;
    target.mVpUserVerify = null;
    target.mEdVerifyCode = null;
    target.mContactDivider = null;
    target.mTvLxrName = null;
    target.mTvContactsPhone = null;
    target.mImCall = null;
    target.mBuNextStepAgreeBook = null;
    target.mButtonSendCode = null;

    // Removing each listener drops that listener's reference to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewImCall.setOnClickListener(null);
    viewImCall = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
