/*
 * Binds the three text inputs of a SibVerifyFragment view to the fragment's fields, and clears
 * them again on unbind. The constructor looks up each input by id under the given root view and
 * must run first. unbind may run only once: a second call finds target already null and throws.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class SibVerifyFragment_ViewBinding implements Unbinder {
  private SibVerifyFragment target;

  @UiThread
  public SibVerifyFragment_ViewBinding(SibVerifyFragment target, View source) {
    this.target = target;

    target.mEdSibName = Utils.findRequiredViewAsType(source, R.id.ed_sib_Name, "field 'mEdSibName'", EditText.class);
    target.mEdSibPhone = Utils.findRequiredViewAsType(source, R.id.ed_sib_Phone, "field 'mEdSibPhone'", EditText.class);
    target.mEdSibStatusCard = Utils.findRequiredViewAsType(source, R.id.ed_sib_StatusCard, "field 'mEdSibStatusCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SibVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSibName = null;
    target.mEdSibPhone = null;
    target.mEdSibStatusCard = null;
  }
}
