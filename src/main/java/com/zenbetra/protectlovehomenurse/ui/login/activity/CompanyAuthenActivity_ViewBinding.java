/*
 * Connects CompanyAuthenActivity to its layout: each annotated field is looked up by id and cast
 * to its declared type. Each of the seven clickable views gets a debouncing listener that calls
 * the activity's onViewClicked. The binding keeps the target and those seven views so unbind can
 * null every field and detach every listener. unbind works once and throws if called again.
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

public class CompanyAuthenActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private CompanyAuthenActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners it attached.
     */
    private View imBackView;
    private View fristDateView;
    private View validDateView;
    private View upLoadProveView;
    private View upLoadProveRegView;
    private View upLoadProveChangeView;
    private View commitView;

    /**
     * Uses the window's decor view as the search root, so every id must exist in the activity's
     * content.
     */
    @UiThread
    public CompanyAuthenActivity_ViewBinding(CompanyAuthenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every field and listener in order. Any missing id or wrong view type makes
     * ButterKnife's Utils throw, and the description string names the field and method involved.
     */
    @UiThread
    public CompanyAuthenActivity_ViewBinding(final CompanyAuthenActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'mImBack' and method 'onViewClicked'");
        target.mImBack = Utils.castView(view, R.id.im_back, "field 'mImBack'", ImageView.class);
        imBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending. This keeps a fast double tap from running a handler such as submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are fetched and type-checked in one step and are not
        // stored by the binding.
        target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
        target.mTvKs = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'mTvKs'", TextView.class);
        target.mEdJobNumber = Utils.findRequiredViewAsType(source, R.id.ed_job_number, "field 'mEdJobNumber'", EditText.class);
        target.mJobNumber = Utils.findRequiredViewAsType(source, R.id.job_number, "field 'mJobNumber'", RelativeLayout.class);
        target.mTvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'mTvZc'", TextView.class);
        target.mImZc = Utils.findRequiredViewAsType(source, R.id.im_zc, "field 'mImZc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fristDate, "field 'mFristDate' and method 'onViewClicked'");
        target.mFristDate = Utils.castView(view, R.id.fristDate, "field 'mFristDate'", RelativeLayout.class);
        fristDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
        target.mImZw = Utils.findRequiredViewAsType(source, R.id.im_zw, "field 'mImZw'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.validDate, "field 'mValidDate' and method 'onViewClicked'");
        target.mValidDate = Utils.castView(view, R.id.validDate, "field 'mValidDate'", RelativeLayout.class);
        validDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvKs2 = Utils.findRequiredViewAsType(source, R.id.tv_ks2, "field 'mTvKs2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bu_upLoadProve, "field 'mBuUpLoadProve' and method 'onViewClicked'");
        target.mBuUpLoadProve = Utils.castView(view, R.id.bu_upLoadProve, "field 'mBuUpLoadProve'", ImageView.class);
        upLoadProveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_upLoadProve_reg, "field 'mBuUpLoadProveReg' and method 'onViewClicked'");
        target.mBuUpLoadProveReg = Utils.castView(view, R.id.bu_upLoadProve_reg, "field 'mBuUpLoadProveReg'", ImageView.class);
        upLoadProveRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_upLoad_Prove_change, "field 'mBuUpLoadProveChange' and method 'onViewClicked'");
        target.mBuUpLoadProveChange = Utils.castView(view, R.id.bu_upLoad_Prove_change, "field 'mBuUpLoadProveChange'", ImageView.class);
        upLoadProveChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_commit, "field 'mBuCommit' and method 'onViewClicked'");
        target.mBuCommit = Utils.castView(view, R.id.bu_commit, "field 'mBuCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'mTvStartDate'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'mTvEndDate'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this method, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompanyAuthenActivity target = this.target;
        // Clearing target first means a second unbind call fails here instead of dereferencing
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImBack = null;
        target.mContentTitle = null;
        target.mTvKs = null;
        target.mEdJobNumber = null;
        target.mJobNumber = null;
        target.mTvZc = null;
        target.mImZc = null;
        target.mFristDate = null;
        target.mTvZw = null;
        target.mImZw = null;
        target.mValidDate = null;
        target.mTvKs2 = null;
        target.mBuUpLoadProve = null;
        target.mBuUpLoadProveReg = null;
        target.mBuUpLoadProveChange = null;
        target.mBuCommit = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        fristDateView.setOnClickListener(null);
        fristDateView = null;
        validDateView.setOnClickListener(null);
        validDateView = null;
        upLoadProveView.setOnClickListener(null);
        upLoadProveView = null;
        upLoadProveRegView.setOnClickListener(null);
        upLoadProveRegView = null;
        upLoadProveChangeView.setOnClickListener(null);
        upLoadProveChangeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
