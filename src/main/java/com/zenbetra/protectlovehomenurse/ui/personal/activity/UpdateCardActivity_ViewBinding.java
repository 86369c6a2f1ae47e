/*
 * Binds the UpdateCardActivity layout's views to the activity's fields and sends clicks on the
 * back image to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view and fails at once if one is missing or has the wrong type. The back image's view is
 * also kept in this class so its listener can be removed later. unbind clears all of this and may
 * be called only once; after it, every bound field on the activity is null.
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

public class UpdateCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private UpdateCardActivity target;

  private View imBackView;

  @UiThread
  public UpdateCardActivity_ViewBinding(UpdateCardActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCardActivity_ViewBinding(final UpdateCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept here because unbind nulls the activity's imBack before it removes the listener.
    imBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.imXy = Utils.findRequiredViewAsType(source, R.id.im_xy, "field 'imXy'", ImageView.class);
    target.rlSelectBank = Utils.findRequiredViewAsType(source, R.id.rl_select_Bank, "field 'rlSelectBank'", RelativeLayout.class);
    target.edBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_CardNumber, "field 'edBankCardNumber'", EditText.class);
    target.buEnterSet = Utils.findRequiredViewAsType(source, R.id.bu_EnterSet, "field 'buEnterSet'", Button.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'mTvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCardActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.contentTitle = null;
    target.imXy = null;
    target.rlSelectBank = null;
    target.edBankCardNumber = null;
    target.buEnterSet = null;
    target.mTvBankName = null;

    // Removing the listener drops the anonymous class, which holds a reference back to the
    // activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
