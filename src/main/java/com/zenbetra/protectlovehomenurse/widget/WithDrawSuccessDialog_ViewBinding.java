/*
 * Connects the dialog's close view to onViewClicked through a debounced click listener; unbind
 * later removes that listener and clears both references.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class WithDrawSuccessDialog_ViewBinding implements Unbinder {
  private WithDrawSuccessDialog target;

  private View closeView;

  @UiThread
  public WithDrawSuccessDialog_ViewBinding(WithDrawSuccessDialog target) {
    // Uses the window's decor view as the root when searching for the close view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawSuccessDialog_ViewBinding(final WithDrawSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with the close id, and the text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
