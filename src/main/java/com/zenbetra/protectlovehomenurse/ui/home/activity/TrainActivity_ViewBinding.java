/*
 * Binds TrainActivity's back icon, title and list fields to its layout views, and sends back-icon
 * clicks to onViewClicked through a debounced listener. A lookup throws, naming the field, if the
 * id is missing or the view is of another type. unbind sets those fields to null and removes the
 * listener, and throws if it is called a second time.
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

public class TrainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private TrainActivity target;

  /**
   * The back icon is kept so that unbind can remove its click listener.
   */
  private View imBackView;

  @UiThread
  public TrainActivity_ViewBinding(TrainActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    imBackView = view;
    // A debounced listener, so quick repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mRcvTrainList = Utils.findRequiredViewAsType(source, R.id.rcv_trainList, "field 'mRcvTrainList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainActivity target = this.target;
    // A second unbind throws before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mRcvTrainList = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
