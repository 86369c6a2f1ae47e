/*
 * Binds SettingActivity's fields to its layout and routes clicks on back, about, version update
 * and logout to onViewClicked through Butter Knife helpers. Each lookup is required, so a missing
 * id or a wrong view type fails during construction. unbind can run only once: it nulls the fields
 * and detaches the four click listeners through the views it keeps.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and that null is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * This view reference and the three below exist so unbind can remove their click listeners.
   */
  private View viewImBack;

  private View viewAbout;

  private View viewVersionUpdate;

  private View viewUserLogOut;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the default lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    // The listener is debounced, so rapid repeat taps call onViewClicked once; the same applies to
    // the three listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_About, "field 'mRlAbout' and method 'onViewClicked'");
    target.mRlAbout = Utils.castView(view, R.id.rl_About, "field 'mRlAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mImGx is bound but gets no click handler.
    target.mImGx = Utils.findRequiredViewAsType(source, R.id.im_gx, "field 'mImGx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_versionUpdate, "field 'mRlVersionUpdate' and method 'onViewClicked'");
    target.mRlVersionUpdate = Utils.castView(view, R.id.rl_versionUpdate, "field 'mRlVersionUpdate'", RelativeLayout.class);
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_userLogOut, "field 'mBuUserLogOut' and method 'onViewClicked'");
    target.mBuUserLogOut = Utils.castView(view, R.id.bu_userLogOut, "field 'mBuUserLogOut'", Button.class);
    viewUserLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'mTvVersionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mRlAbout = null;
    target.mImGx = null;
    target.mRlVersionUpdate = null;
    target.mBuUserLogOut = null;
    target.mTvVersionCode = null;

    // Detaching the listeners stops the views from referring to the activity through the anonymous
    // classes.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewUserLogOut.setOnClickListener(null);
    viewUserLogOut = null;
  }
}
