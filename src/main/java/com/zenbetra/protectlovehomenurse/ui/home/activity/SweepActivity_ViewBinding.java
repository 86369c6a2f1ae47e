/*
 * Connects SweepActivity's annotated view fields to the views in its layout, and sends clicks on
 * the back icon and the finish button to onViewClicked. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root given. Each lookup
 * throws, naming the field, if the id is missing or the view is of the wrong type. unbind undoes
 * all of this and can run only once.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class SweepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private SweepActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View imBackView;
  private View finishGetView;

  @UiThread
  public SweepActivity_ViewBinding(SweepActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepActivity_ViewBinding(final SweepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    imBackView = view;
    // A debounced listener, so quick repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mRcvSweepCode = Utils.findRequiredViewAsType(source, R.id.rcv_sweepCode, "field 'mRcvSweepCode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bu_finishGet, "field 'mBuFinishGet' and method 'onViewClicked'");
    target.mBuFinishGet = Utils.castView(view, R.id.bu_finishGet, "field 'mBuFinishGet'", Button.class);
    finishGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mRcvSweepCode = null;
    target.mBuFinishGet = null;
    target.mRlBottom = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    finishGetView.setOnClickListener(null);
    finishGetView = null;
  }
}
