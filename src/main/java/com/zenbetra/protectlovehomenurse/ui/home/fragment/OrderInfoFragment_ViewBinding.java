/*
 * Connects the order-info fragment's six view fields to the inflated layout, and clears them again
 * on unbind. Every lookup is required, so a layout missing any of these ids, or holding a view of
 * another type there, fails at bind time. That failure comes before refreshOrderInfo ever writes
 * to the fields.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.protectlovehomenurse.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
    private OrderInfoFragment target;

    @UiThread
    public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
        this.target = target;

        // The description string names the field, so an exception from a failed lookup says which
        // binding broke.
        target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_orderName, "field 'mTvOrderName'", TextView.class);
        target.mTvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mRcvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rcv_orderInfo, "field 'mRcvOrderInfo'", RecyclerView.class);
        target.mGroupOrderInfo = Utils.findRequiredViewAsType(source, R.id.group_orderInfo, "field 'mGroupOrderInfo'", LinearLayout.class);
        target.mGroupPro = Utils.findRequiredViewAsType(source, R.id.group_pro, "field 'mGroupPro'", QMUILinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the view fields are null, so refreshOrderInfo must not run after unbind while
        // the activity still holds data, because it only checks the activity and the bean.
        target.mTvOrderName = null;
        target.mTvOrderInfo = null;
        target.mTvOrderTime = null;
        target.mRcvOrderInfo = null;
        target.mGroupOrderInfo = null;
        target.mGroupPro = null;
    }
}
