/*
 * Connects the close view of a RecordNotDialog to its onViewClicked handler through a ButterKnife
 * debouncing click listener; unbind removes that listener and drops both references. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * already hold that view.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class RecordNotDialog_ViewBinding implements Unbinder {
  private RecordNotDialog target;

  private View closeView;

  @UiThread
  public RecordNotDialog_ViewBinding(RecordNotDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordNotDialog_ViewBinding(final RecordNotDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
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
    // A second call to unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    closeView.setOnClickListener(null);
    closeView = null;
  }
}
