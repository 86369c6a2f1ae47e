/*
 * Binds NotifyActivity's back button, title and list by id, sends back-button clicks through a
 * debouncing listener to onViewClicked(), and clears these bindings in unbind.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  private View viewImBack;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mRcvNotfiy = Utils.findRequiredViewAsType(source, R.id.rcv_notfiy, "field 'mRcvNotfiy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mRcvNotfiy = null;

    // Dropping the listener releases the anonymous class that holds the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
