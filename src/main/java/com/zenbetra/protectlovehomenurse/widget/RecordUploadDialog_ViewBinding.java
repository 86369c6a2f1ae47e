/*
 * Binds RecordUploadDialog's hint, now and later text views into its fields and sends clicks on
 * the two buttons to onViewClicked through debouncing listeners; unbind undoes all of this. The
 * one-argument constructor looks the views up under the dialog window's decor view, and each
 * lookup fails if its id is absent, so the content view must hold all three ids.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class RecordUploadDialog_ViewBinding implements Unbinder {
  private RecordUploadDialog target;

  private View nowView;

  private View laterView;

  @UiThread
  public RecordUploadDialog_ViewBinding(RecordUploadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordUploadDialog_ViewBinding(final RecordUploadDialog target, View source) {
    this.target = target;

    View view;
    // tvHint gets no click listener; the two buttons also keep their View in a field so that
    // unbind can remove their listeners.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_later, "field 'tvLater' and method 'onViewClicked'");
    target.tvLater = Utils.castView(view, R.id.tv_later, "field 'tvLater'", TextView.class);
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    nowView = view;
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
    // The target is copied to a local so its fields can still be cleared after the binding drops
    // its own reference; a second call throws.
    RecordUploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvLater = null;
    target.tvNow = null;

    laterView.setOnClickListener(null);
    laterView = null;
    nowView.setOnClickListener(null);
    nowView = null;
  }
}
