/*
 * Connects ServeInfoFragment's annotated fields to the views of an inflated layout and wires the
 * navigation tap to onViewClicked. The constructor does every lookup at once from the source view.
 * unbind undoes that work: it sets every field to null and removes the one click listener, and it
 * may be called only once for each binding.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.protectlovehomenurse.R;

public class ServeInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that is how a second unbind is detected.
     */
    private ServeInfoFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View goSystemMapView;

    @UiThread
    public ServeInfoFragment_ViewBinding(final ServeInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.mTvTm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'mTvTm'", TextView.class);
        target.mTvPz = Utils.findRequiredViewAsType(source, R.id.tv_pz, "field 'mTvPz'", TextView.class);
        target.mImProofOne = Utils.findRequiredViewAsType(source, R.id.im_proof_one, "field 'mImProofOne'", ImageView.class);
        target.mImProofTwo = Utils.findRequiredViewAsType(source, R.id.im_proof_two, "field 'mImProofTwo'", ImageView.class);
        target.mImGo = Utils.findRequiredViewAsType(source, R.id.im_go, "field 'mImGo'", ImageView.class);
        target.mMap = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMap'", MapView.class);
        target.mRlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mRlMap'", QMUILinearLayout.class);
        target.mTvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'mTvLxr'", TextView.class);
        target.mTvLxrName = Utils.findRequiredViewAsType(source, R.id.tv_lxr_Name, "field 'mTvLxrName'", TextView.class);
        target.mTvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contactsName, "field 'mTvContactsPhone'", TextView.class);
        target.mImCall = Utils.findRequiredViewAsType(source, R.id.im_call, "field 'mImCall'", ImageView.class);
        target.mImYj = Utils.findRequiredViewAsType(source, R.id.im_yj, "field 'mImYj'", ImageView.class);
        target.mImRejectImg = Utils.findRequiredViewAsType(source, R.id.im_upLoadReject, "field 'mImRejectImg'", ImageView.class);
        target.mGroupServiceInfo = Utils.findRequiredViewAsType(source, R.id.group_serviceInfo, "field 'mGroupServiceInfo'", LinearLayout.class);
        target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_Name_Phone, "field 'mTvNamePhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvServeTime = Utils.findRequiredViewAsType(source, R.id.tv_serveTime, "field 'mTvServeTime'", TextView.class);
        target.mTvWords = Utils.findRequiredViewAsType(source, R.id.tv_Words, "field 'mTvWords'", TextView.class);
        target.mPatientInfoLayout = Utils.findRequiredViewAsType(source, R.id.r1, "field 'mPatientInfoLayout'", RelativeLayout.class);
        // Bound as a plain View, so no type check is made.
        target.mCallDivider = Utils.findRequiredView(source, R.id.c2, "field 'mCallDivider'");
        // The navigation view is looked up once, then cast for the field and reused for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_goSystemMap, "field 'mTvGoSystemMap' and method 'onViewClicked'");
        target.mTvGoSystemMap = Utils.castView(view, R.id.tv_goSystemMap, "field 'mTvGoSystemMap'", RelativeLayout.class);
        goSystemMapView = view;
        // The debouncing listener drops further clicks that come before its posted reset runs, so
        // one burst of taps starts navigation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRlContactsAndCall = Utils.findRequiredViewAsType(source, R.id.rl_contacts_And_Call, "field 'mRlContactsAndCall'", RelativeLayout.class);
        target.mFlContactsAndCall = Utils.findRequiredViewAsType(source, R.id.fl_contacts_And_Call, "field 'mFlContactsAndCall'", FrameLayout.class);
        target.mRlAddTime = Utils.findRequiredViewAsType(source, R.id.rl_add_time, "field 'mRlAddTime'", RelativeLayout.class);
        target.mRlRejectHandle = Utils.findRequiredViewAsType(source, R.id.rl_reject_handle, "field 'mRlRejectHandle'", QMUILinearLayout.class);
        target.mRlContactsMan = Utils.findRequiredViewAsType(source, R.id.rl_contacts_man, "field 'mRlContactsMan'", QMUILinearLayout.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServeInfoFragment target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the binding counts as released from this point
        // on.
        this.target = null;

        target.mTvTm = null;
        target.mTvPz = null;
        target.mImProofOne = null;
        target.mImProofTwo = null;
        target.mImGo = null;
        target.mMap = null;
        target.mRlMap = null;
        target.mTvLxr = null;
        target.mTvLxrName = null;
        target.mTvContactsPhone = null;
        target.mImCall = null;
        target.mImYj = null;
        target.mImRejectImg = null;
        target.mGroupServiceInfo = null;
        target.mTvNamePhone = null;
        target.mTvAddress = null;
        target.mTvServeTime = null;
        target.mTvWords = null;
        target.mPatientInfoLayout = null;
        target.mCallDivider = null;
        target.mTvGoSystemMap = null;
        target.mRlContactsAndCall = null;
        target.mFlContactsAndCall = null;
        target.mRlAddTime = null;
        target.mRlRejectHandle = null;
        target.mRlContactsMan = null;
        target.mIvRecord = null;

        // Removing the listener drops the closure that holds the fragment.
        goSystemMapView.setOnClickListener(null);
        goSystemMapView = null;
    }
}
