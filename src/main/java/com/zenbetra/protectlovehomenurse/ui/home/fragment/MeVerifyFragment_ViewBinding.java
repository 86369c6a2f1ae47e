/*
 * Connects the fragment's three EditText fields to views in the inflated layout, and clears them
 * on unbind. Each lookup fails at once if the id is missing or holds another view type, and unbind
 * may run only once, because a second call throws.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class MeVerifyFragment_ViewBinding implements Unbinder {
    private MeVerifyFragment target;

    @UiThread
    public MeVerifyFragment_ViewBinding(MeVerifyFragment target, View source) {
        this.target = target;

        target.mEdMeName = Utils.findRequiredViewAsType(source, R.id.ed_me_Name, "field 'mEdMeName'", EditText.class);
        target.mEdMePhone = Utils.findRequiredViewAsType(source, R.id.ed_me_Phone, "field 'mEdMePhone'", EditText.class);
        target.mEdMeStatusCard = Utils.findRequiredViewAsType(source, R.id.ed_me_StatusCard, "field 'mEdMeStatusCard'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeVerifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields nulled, the fragment's getters fail if called after unbind.
        target.mEdMeName = null;
        target.mEdMePhone = null;
        target.mEdMeStatusCard = null;
    }
}
