/*
 * Connects AgreeBookActivity's fields to views in its layout. Every field is looked up by id as a
 * required view and cast to its declared type. Four clickable views (back, enter, call, finish
 * verification) share one handler, onViewClicked, which tells them apart by view id. unbind
 * reverses this: it nulls every field, detaches the four listeners and rejects a second call.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.protectlovehomenurse.R;

public class AgreeBookActivity_ViewBinding implements Unbinder {
    private AgreeBookActivity target;

    /**
     * These four references are kept so unbind can clear the listeners after the target's matching
     * fields have already been nulled.
     */
    private View imBackView;
    private View enterAgreeBookView;
    private View imCallView;
    private View finishVerifyView;

    @UiThread
    public AgreeBookActivity_ViewBinding(AgreeBookActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set on
        // the window or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreeBookActivity_ViewBinding(final AgreeBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, naming the field
        // and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView, before any listener is attached.
        target.imBack = Utils
                .castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // Each listener hands the clicked view, p0, to onViewClicked, whose switch on getId picks
        // the action. A second click delivered before the main thread re-enables clicks is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentTitle = Utils
                .findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'",
                        TextView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        // headingLeftLine, headingRightLine and contactDivider are bound as plain View, so no cast is needed.
        target.headingLeftLine = Utils.findRequiredView(source, R.id.x1, "field 'headingLeftLine'");
        target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", RelativeLayout.class);
        target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", TextView.class);
        target.headingRightLine = Utils.findRequiredView(source, R.id.x2, "field 'headingRightLine'");
        target.rlAgreeBookInfo = Utils
                .findRequiredViewAsType(source, R.id.rl_agree_BookInfo, "field 'rlAgreeBookInfo'",
                        RelativeLayout.class);
        // view is reused for each clickable lookup, so each one is stored in its own field before
        // the variable is reassigned.
        view = Utils
                .findRequiredView(source, R.id.bu_enter_AgreeBook, "field 'buEnterAgreeBook' and method 'onViewClicked'");
        target.buEnterAgreeBook = Utils
                .castView(view, R.id.bu_enter_AgreeBook, "field 'buEnterAgreeBook'", Button.class);
        enterAgreeBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cZq = Utils
                .findRequiredViewAsType(source, R.id.c_zq, "field 'cZq'", QMUILinearLayout.class);
        target.contactDivider = Utils.findRequiredView(source, R.id.c2, "field 'contactDivider'");
        target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
        target.tvLxrName = Utils
                .findRequiredViewAsType(source, R.id.tv_lxr_Name, "field 'tvLxrName'", TextView.class);
        // tvContactsPhone is bound to R.id.tv_contactsName; the activity shows and dials the phone
        // number through this field.
        target.tvContactsPhone = Utils
                .findRequiredViewAsType(source, R.id.tv_contactsName, "field 'tvContactsPhone'",
                        TextView.class);
        view = Utils.findRequiredView(source, R.id.im_call, "field 'imCall' and method 'onViewClicked'");
        target.imCall = Utils.castView(view, R.id.im_call, "field 'imCall'", ImageView.class);
        imCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The finish-verification button is bound like the others; its click starts the location
        // lookup in the activity.
        view = Utils
                .findRequiredView(source, R.id.bu_finishVerify, "field 'buFinishVerify' and method 'onViewClicked'");
        target.buFinishVerify = Utils
                .castView(view, R.id.bu_finishVerify, "field 'buFinishVerify'", Button.class);
        finishVerifyView = view;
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
        AgreeBookActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call sets target to
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here; a field added there must also be
        // cleared here.
        target.imBack = null;
        target.contentTitle = null;
        target.tb = null;
        target.headingLeftLine = null;
        target.lc = null;
        target.hs = null;
        target.headingRightLine = null;
        target.rlAgreeBookInfo = null;
        target.buEnterAgreeBook = null;
        target.cZq = null;
        target.contactDivider = null;
        target.tvLxr = null;
        target.tvLxrName = null;
        target.tvContactsPhone = null;
        target.imCall = null;
        target.buFinishVerify = null;

        // Listeners are removed through the binding's own references, since the target's fields
        // are already null by this point.
        imBackView.setOnClickListener(null);
        imBackView = null;
        enterAgreeBookView.setOnClickListener(null);
        enterAgreeBookView = null;
        imCallView.setOnClickListener(null);
        imCallView = null;
        finishVerifyView.setOnClickListener(null);
        finishVerifyView = null;
    }
}
