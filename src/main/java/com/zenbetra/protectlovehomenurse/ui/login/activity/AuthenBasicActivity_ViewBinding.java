/*
 * Connects an AuthenBasicActivity to its layout by looking up nineteen views into the activity's
 * fields. Clicks from six of them (back, the four picker rows and the next-step button) go to
 * onViewClicked. Each clickable view is also kept in a field of its own, which lets unbind detach
 * its listener later. unbind clears the activity's fields and the listeners and may run only once;
 * a second call throws.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class AuthenBasicActivity_ViewBinding implements Unbinder {
  private AuthenBasicActivity target;

  /**
   * These six references mirror the views that get click listeners. They are kept apart from the
   * activity's fields so the listeners can still be removed after those fields are set to null.
   */
  private View backView;

  private View outfitView;

  private View officesView;

  private View technicalView;

  private View jobView;

  private View nextStepView;

  @UiThread
  public AuthenBasicActivity_ViewBinding(AuthenBasicActivity target) {
    // Binding from the decor view searches the activity's whole window for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenBasicActivity_ViewBinding(final AuthenBasicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method that need the view, for that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type, so if im_back stops being an
    // ImageView in the layout, binding fails here rather than where the field is used.
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    backView = view;
    // Every listener calls the same onViewClicked, which switches on the view id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views are bound in field order; the order only decides which missing id is reported first.
    target.mTvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'mTvJg'", TextView.class);
    target.mImJg = Utils.findRequiredViewAsType(source, R.id.im_jg, "field 'mImJg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.outfit, "field 'mOutfit' and method 'onViewClicked'");
    target.mOutfit = Utils.castView(view, R.id.outfit, "field 'mOutfit'", RelativeLayout.class);
    outfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'mTvKs'", TextView.class);
    target.mImKs = Utils.findRequiredViewAsType(source, R.id.im_ks, "field 'mImKs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.offices, "field 'mOffices' and method 'onViewClicked'");
    target.mOffices = Utils.castView(view, R.id.offices, "field 'mOffices'", RelativeLayout.class);
    officesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'mTvZc'", TextView.class);
    target.mImZc = Utils.findRequiredViewAsType(source, R.id.im_zc, "field 'mImZc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.technical, "field 'mTechnical' and method 'onViewClicked'");
    target.mTechnical = Utils.castView(view, R.id.technical, "field 'mTechnical'", RelativeLayout.class);
    technicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
    target.mImZw = Utils.findRequiredViewAsType(source, R.id.im_zw, "field 'mImZw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.job, "field 'mJob' and method 'onViewClicked'");
    target.mJob = Utils.castView(view, R.id.job, "field 'mJob'", RelativeLayout.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_basic_NextStep, "field 'mBuNextStep' and method 'onViewClicked'");
    target.mBuNextStep = Utils.castView(view, R.id.bu_basic_NextStep, "field 'mBuNextStep'", Button.class);
    nextStepView = view;
    // This is the listener that leads to submitBasicInfo through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five display-only views get no listener and need no kept reference.
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mAuOutfit = Utils.findRequiredViewAsType(source, R.id.au_outfit, "field 'mAuOutfit'", TextView.class);
    target.mAuOffices = Utils.findRequiredViewAsType(source, R.id.au_offices, "field 'mAuOffices'", TextView.class);
    target.mAuJobTitle = Utils.findRequiredViewAsType(source, R.id.au_job_title, "field 'mAuJobTitle'", TextView.class);
    target.mAuJobTechnical = Utils.findRequiredViewAsType(source, R.id.au_job_technical, "field 'mAuJobTechnical'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenBasicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the throw above.
    this.target = null;

    target.mImBack = null;
    target.mTvJg = null;
    target.mImJg = null;
    target.mOutfit = null;
    target.mTvKs = null;
    target.mImKs = null;
    target.mOffices = null;
    target.mTvZc = null;
    target.mImZc = null;
    target.mTechnical = null;
    target.mTvZw = null;
    target.mImZw = null;
    target.mJob = null;
    target.mBuNextStep = null;
    target.mContentTitle = null;
    target.mAuOutfit = null;
    target.mAuOffices = null;
    target.mAuJobTitle = null;
    target.mAuJobTechnical = null;

    // Listeners are removed through the kept references because the activity's fields were already
    // set to null above.
    backView.setOnClickListener(null);
    backView = null;
    outfitView.setOnClickListener(null);
    outfitView = null;
    officesView.setOnClickListener(null);
    officesView = null;
    technicalView.setOnClickListener(null);
    technicalView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
