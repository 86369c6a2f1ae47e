/*
 * Connects AuthenStatusActivity's annotated fields and click handler to its layout, in ButterKnife
 * style. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the activity. Six clickable views get a debounced listener that calls onViewClicked. Those six
 * views are also kept here, so unbind can detach their listeners after nulling every activity
 * field.
 */
package com.zenbetra.protectlovehomenurse.ui.login.activity;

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

public class AuthenStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That is how a second unbind call is detected and rejected with
   * IllegalStateException.
   */
  private AuthenStatusActivity target;

  /**
   * These six references exist only so that unbind can remove the click listeners; they are not
   * exposed to the activity.
   */
  private View viewImBack;

  private View viewFaceAuthen;

  private View viewUpLoadFront;

  private View viewUpLoadBack;

  private View viewUpLoadPerson;

  private View viewNextStep;

  /**
   * Binds against the window's decor view, so any view in the activity's layout can be found.
   */
  @UiThread
  public AuthenStatusActivity_ViewBinding(AuthenStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenStatusActivity_ViewBinding(final AuthenStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and the method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
    target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
    viewImBack = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released, so a quick double tap does not start two pickers or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are just looked up, type-checked and assigned.
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mTvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'mTvJg'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mTvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'mTvKs'", TextView.class);
    target.mEdNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'mEdNumber'", EditText.class);
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
    target.mImFace = Utils.findRequiredViewAsType(source, R.id.im_face, "field 'mImFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bu_faceAuthen, "field 'mBuFaceAuthen' and method 'onViewClicked'");
    target.mBuFaceAuthen = Utils.castView(view, R.id.bu_faceAuthen, "field 'mBuFaceAuthen'", RelativeLayout.class);
    viewFaceAuthen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_upLoad_Front, "field 'mBuUpLoadFront' and method 'onViewClicked'");
    target.mBuUpLoadFront = Utils.castView(view, R.id.bu_upLoad_Front, "field 'mBuUpLoadFront'", ImageView.class);
    viewUpLoadFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_upLoad_Back, "field 'mBuUpLoadBack' and method 'onViewClicked'");
    target.mBuUpLoadBack = Utils.castView(view, R.id.bu_upLoad_Back, "field 'mBuUpLoadBack'", ImageView.class);
    viewUpLoadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKs2 = Utils.findRequiredViewAsType(source, R.id.tv_ks2, "field 'mTvKs2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bu_upLoadPerson, "field 'mBuUpLoadPerson' and method 'onViewClicked'");
    target.mBuUpLoadPerson = Utils.castView(view, R.id.bu_upLoadPerson, "field 'mBuUpLoadPerson'", ImageView.class);
    viewUpLoadPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_nextStepStatus, "field 'mBuNextStep' and method 'onViewClicked'");
    target.mBuNextStep = Utils.castView(view, R.id.bu_nextStepStatus, "field 'mBuNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, and only after the constructor. Afterwards the activity's bound
   * fields are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthenStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBack = null;
    target.mContentTitle = null;
    target.mTvJg = null;
    target.mEdName = null;
    target.mTvKs = null;
    target.mEdNumber = null;
    target.mTvZw = null;
    target.mImFace = null;
    target.mBuFaceAuthen = null;
    target.mBuUpLoadFront = null;
    target.mBuUpLoadBack = null;
    target.mTvKs2 = null;
    target.mBuUpLoadPerson = null;
    target.mBuNextStep = null;

    // Removing each listener also releases its anonymous class, which holds a reference to the
    // activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewFaceAuthen.setOnClickListener(null);
    viewFaceAuthen = null;
    viewUpLoadFront.setOnClickListener(null);
    viewUpLoadFront = null;
    viewUpLoadBack.setOnClickListener(null);
    viewUpLoadBack = null;
    viewUpLoadPerson.setOnClickListener(null);
    viewUpLoadPerson = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
