/*
 * Binds SignAgreeBookActivity's three view fields from a root view and sends clicks on the back
 * image to onViewClicked through a debouncing listener. The one-argument constructor uses the
 * activity's decor view as the root. unbind clears the fields and the listener and can be called
 * only once.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class SignAgreeBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats the bindings as already cleared.
   */
  private SignAgreeBookActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewImBack;

  @UiThread
  public SignAgreeBookActivity_ViewBinding(SignAgreeBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAgreeBookActivity_ViewBinding(final SignAgreeBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAgreeBookActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mContainer = null;

    // Removing the listener drops the listener's reference to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
