/*
 * Connects ServeSttingActivity's annotated fields to the views of its layout and wires the back
 * and save buttons to onViewClicked, using Butter Knife's helpers. The constructor must run after
 * the activity's content view is set, because every lookup is required and fails when an id is
 * missing. unbind reverses this work once: it nulls the fields and removes the two click
 * listeners, whose views it keeps for that purpose.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.widget.DoubleSlideSeekBar;

public class ServeSttingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ServeSttingActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields have been nulled.
   */
  private View viewImBack;

  private View viewSaveSetting;

  @UiThread
  public ServeSttingActivity_ViewBinding(ServeSttingActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServeSttingActivity_ViewBinding(final ServeSttingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error Butter Knife
    // raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
    // double tap on back or save triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mCbWeek1 = Utils.findRequiredViewAsType(source, R.id.cb_week_1, "field 'mCbWeek1'", CheckBox.class);
    target.mCbWeek2 = Utils.findRequiredViewAsType(source, R.id.cb_week_2, "field 'mCbWeek2'", CheckBox.class);
    target.mCbWeek3 = Utils.findRequiredViewAsType(source, R.id.cb_week_3, "field 'mCbWeek3'", CheckBox.class);
    target.mCbWeek4 = Utils.findRequiredViewAsType(source, R.id.cb_week_4, "field 'mCbWeek4'", CheckBox.class);
    target.mCbWeek5 = Utils.findRequiredViewAsType(source, R.id.cb_week_5, "field 'mCbWeek5'", CheckBox.class);
    target.mCbWeek6 = Utils.findRequiredViewAsType(source, R.id.cb_week_6, "field 'mCbWeek6'", CheckBox.class);
    target.mCbWeek7 = Utils.findRequiredViewAsType(source, R.id.cb_week_7, "field 'mCbWeek7'", CheckBox.class);
    target.mSjd = Utils.findRequiredViewAsType(source, R.id.sjd, "field 'mSjd'", TextView.class);
    target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeBar'", DoubleSlideSeekBar.class);
    // rangeDivider is looked up as a plain View, so no type cast check is made for it.
    target.rangeDivider = Utils.findRequiredView(source, R.id.v5, "field 'rangeDivider'");
    view = Utils.findRequiredView(source, R.id.bu_saveSetting, "field 'buSaveSetting' and method 'onViewClicked'");
    target.buSaveSetting = Utils.castView(view, R.id.bu_saveSetting, "field 'buSaveSetting'", Button.class);
    viewSaveSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlRange = Utils.findRequiredViewAsType(source, R.id.rl_range, "field 'mRlRange'", RelativeLayout.class);
    target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_contentView, "field 'mLlContentView'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeSttingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mCbWeek1 = null;
    target.mCbWeek2 = null;
    target.mCbWeek3 = null;
    target.mCbWeek4 = null;
    target.mCbWeek5 = null;
    target.mCbWeek6 = null;
    target.mCbWeek7 = null;
    target.mSjd = null;
    target.mRangeBar = null;
    target.rangeDivider = null;
    target.buSaveSetting = null;
    target.mRlRange = null;
    target.mLlContentView = null;
    target.mEmptyLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewSaveSetting.setOnClickListener(null);
    viewSaveSetting = null;
  }
}
