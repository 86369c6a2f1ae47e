/*
 * Binds the WithDrawActivity layout's views to the activity's fields. Clicks on the back image and
 * on the submit button both go to the activity's single onViewClicked, which branches on the view
 * id. The constructor fails at once if any required id is missing or has the wrong type. The two
 * clickable views are also kept here so unbind can remove their listeners after it has nulled the
 * activity's fields. unbind may be called only once.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private WithDrawActivity target;

  /**
   * Kept so unbind can reach the back view after the activity's field has been cleared.
   */
  private View imBackView;

  /**
   * Same role as imBackView, for the submit button.
   */
  private View buEnterCashView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing-view error shows what depends
    // on this id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Debouncing drops rapid repeat clicks, which limits double submits from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.ye = Utils.findRequiredViewAsType(source, R.id.ye, "field 'ye'", RelativeLayout.class);
    target.tvJe = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
    // hx is declared as a plain View, so it needs no cast to a widget type.
    target.hx = Utils.findRequiredView(source, R.id.hx, "field 'hx'");
    target.tvKp = Utils.findRequiredViewAsType(source, R.id.tv_kp, "field 'tvKp'", TextView.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_select_Bank, "field 'tvSelectBank'", TextView.class);
    // The same local is reused for the second clickable view; its value is saved in
    // buEnterCashView before the next lookup.
    view = Utils.findRequiredView(source, R.id.bu_EnterCash, "field 'buEnterCash' and method 'onViewClicked'");
    target.buEnterCash = Utils.castView(view, R.id.bu_EnterCash, "field 'buEnterCash'", Button.class);
    buEnterCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'mTvBalance'", TextView.class);
    target.mEtDrawNumber = Utils.findRequiredViewAsType(source, R.id.et_DrawNumber, "field 'mEtDrawNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure further down leaves this binding marked as used.
    this.target = null;

    target.imBack = null;
    target.contentTitle = null;
    target.ye = null;
    target.tvJe = null;
    target.hx = null;
    target.tvKp = null;
    target.tvSelectBank = null;
    target.buEnterCash = null;
    target.mTvBalance = null;
    target.mEtDrawNumber = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    buEnterCashView.setOnClickListener(null);
    buEnterCashView = null;
  }
}
