/*
 * Wires an AuditingActivity to its layout: three views are looked up into its fields, and the
 * service text and the OK button send their clicks to onViewClicked. The constructor keeps both
 * clickable views so that unbind can detach their listeners. unbind may be called at most once,
 * and after it the activity's bound fields are null.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class AuditingActivity_ViewBinding implements Unbinder {
  private AuditingActivity target;

  private View okButtonView;

  private View callServiceView;

  @UiThread
  public AuditingActivity_ViewBinding(AuditingActivity target) {
    // An activity binds against its window's decor view, so each id is searched for through the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingActivity_ViewBinding(final AuditingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_call_service, "field 'mTvCallService' and method 'onViewClicked'");
    target.mTvCallService = Utils.castView(view, R.id.tv_call_service, "field 'mTvCallService'", TextView.class);
    callServiceView = view;
    // Both listeners debounce, so a quick repeat tap is dropped instead of calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBuDebuggo = Utils.findRequiredViewAsType(source, R.id.bu_debug, "field 'mBuDebuggo'", ImageView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    // btn_ok has no field in the activity; only its view reference is kept here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    okButtonView = view;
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
    AuditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCallService = null;
    target.mBuDebuggo = null;
    target.mContentTitle = null;

    callServiceView.setOnClickListener(null);
    callServiceView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
