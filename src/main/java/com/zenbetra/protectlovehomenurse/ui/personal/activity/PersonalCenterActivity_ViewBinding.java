/*
 * Connects PersonalCenterActivity's fifteen annotated view fields to the inflated layout and wires
 * its five clickable views to onViewClicked. unbind undoes both. A view that fills a field and
 * takes a click is found once with findRequiredView, cast with castView and kept here for unbind.
 * A view that only fills a field uses findRequiredViewAsType. The icon fields bound from im_1 to
 * im_4 get no listener; only the back button and the four rows do.
 */
package com.zenbetra.protectlovehomenurse.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetra.protectlovehomenurse.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind checks it to refuse a second call and then clears it.
     */
    private PersonalCenterActivity target;

    /**
     * The five views that got listeners: back, settings, withdraw, card and service center. They
     * are kept so that unbind can detach each one.
     */
    private View imBackView;
    private View settingsView;
    private View withdrawView;
    private View myCardView;
    private View serviceCenterView;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the lookup fails with an error that quotes this description.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing listener drops a click that comes before the previous one is handled, so
        // a fast double tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
        target.imNurseHeader = Utils.findRequiredViewAsType(source, R.id.im_nurseHeader, "field 'imNurseHeader'", ImageView.class);
        target.tvNurseName = Utils.findRequiredViewAsType(source, R.id.tv_nurseName, "field 'tvNurseName'", TextView.class);
        target.tvNursePhone = Utils.findRequiredViewAsType(source, R.id.tv_nursePhone, "field 'tvNursePhone'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        // im_1 is bound to imServiceSettings. The ids im_1 to im_4 map in turn to the settings,
        // withdraw, card and service-center icons.
        target.imServiceSettings = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'imServiceSettings'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_service_settings, "field 'rlServiceSettings' and method 'onViewClicked'");
        target.rlServiceSettings = Utils.castView(view, R.id.rl_service_settings, "field 'rlServiceSettings'", RelativeLayout.class);
        settingsView = view;
        // Every listener forwards the clicked view to the same onViewClicked, which switches on
        // its id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imWithdraw = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'imWithdraw'", ImageView.class);
        // The withdraw row is wired like the others. Whether a tap does anything depends on the
        // activity's account field, not on this binding.
        view = Utils.findRequiredView(source, R.id.rl_withdraw, "field 'rlWithdraw' and method 'onViewClicked'");
        target.rlWithdraw = Utils.castView(view, R.id.rl_withdraw, "field 'rlWithdraw'", RelativeLayout.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imMyCard = Utils.findRequiredViewAsType(source, R.id.im_3, "field 'imMyCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_myCard, "field 'rlMyCard' and method 'onViewClicked'");
        target.rlMyCard = Utils.castView(view, R.id.rl_myCard, "field 'rlMyCard'", RelativeLayout.class);
        myCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imServiceCenter = Utils.findRequiredViewAsType(source, R.id.im_4, "field 'imServiceCenter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_service_center, "field 'rlServiceCenter' and method 'onViewClicked'");
        target.rlServiceCenter = Utils.castView(view, R.id.rl_service_center, "field 'rlServiceCenter'", RelativeLayout.class);
        serviceCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so that the activity stops holding views from a layout that may be
        // discarded.
        target.imBack = null;
        target.contentTitle = null;
        target.imNurseHeader = null;
        target.tvNurseName = null;
        target.tvNursePhone = null;
        target.tvBalance = null;
        target.tvBill = null;
        target.imServiceSettings = null;
        target.rlServiceSettings = null;
        target.imWithdraw = null;
        target.rlWithdraw = null;
        target.imMyCard = null;
        target.rlMyCard = null;
        target.imServiceCenter = null;
        target.rlServiceCenter = null;

        // Each stored view loses its listener, which holds the activity, and the binding drops its
        // own reference to the view too.
        imBackView.setOnClickListener(null);
        imBackView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        myCardView.setOnClickListener(null);
        myCardView = null;
        serviceCenterView.setOnClickListener(null);
        serviceCenterView = null;
    }
}
