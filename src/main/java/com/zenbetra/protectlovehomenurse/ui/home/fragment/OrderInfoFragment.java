/*
 * Shows the latest appointment's product name, description and create time, plus a list of its
 * products, on the home pager's order-info page. Its data comes from
 * HomeActivity.getLatelyServeTime, not from the presenter, whose callbacks are all empty here.
 * refreshOrderInfo runs once from initView and can be called again by the owner when new data
 * arrives. It does nothing until the activity field is set and the activity holds data.
 */
package com.zenbetra.protectlovehomenurse.ui.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.fragment.BaseFragment;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.adapter.ServiceOrderAdapter;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

import java.util.List;

/**
 * 服务订单
 */
public class OrderInfoFragment extends BaseFragment implements NurseView {
    @BindView(R.id.tv_orderName)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_info)
    TextView mTvOrderInfo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.rcv_orderInfo)
    RecyclerView mRcvOrderInfo;
    @BindView(R.id.group_orderInfo)
    LinearLayout mGroupOrderInfo;
    @BindView(R.id.group_pro)
    QMUILinearLayout mGroupPro;

    /**
     * Set in initView, and until then refreshOrderInfo returns at once.
     */
    private HomeActivity homeActivity;
    /**
     * Created once in initView with the item_meal layout, and reused by every refresh.
     */
    private ServiceOrderAdapter productAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return this.createNursePresenter();
    }

    /**
     * Being protected, this can be overridden to return another NursePresenter, and
     * createPresenter passes on whatever it returns.
     */
    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderinfo;
    }

    public static OrderInfoFragment newInstance() {
        return new OrderInfoFragment();
    }

    @Override
    protected void initView() {
        // The cast means the fragment throws if it is hosted by any activity other than
        // HomeActivity.
        homeActivity = (HomeActivity) getActivity();
        mRcvOrderInfo.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new ServiceOrderAdapter(R.layout.item_meal);
        mRcvOrderInfo.setAdapter(productAdapter);
        // 刷新服务订单信息
        refreshOrderInfo();
    }

    @Override
    protected void initData() {
    }

    // 刷新服务订单信息
    public void refreshOrderInfo() {
        // Guards a call made before initView, when the activity field is still null.
        if (homeActivity == null) {
            return;
        }
        LatelyServeTimeBean serveTime = homeActivity.getLatelyServeTime();
        // With no data yet, the views keep whatever they showed before.
        if (serveTime == null) {
            return;
        }
        // Only the top-level bean is checked, so getData and getAppointment must be non-null from
        // here on.
        String orderName = serveTime.getData().getAppointment().getProductName();
        String orderTime = serveTime.getData().getAppointment().getCreateTime();
        String orderInfo = serveTime.getData().getAppointment().getProductDescription();
        mTvOrderName.setText(orderName);
        mTvOrderInfo.setText(orderInfo);
        mTvOrderTime.setText(orderTime);

        List<LatelyServeTimeBean.DataBean.AppointmentBean.ProductsBean> products = serveTime.getData().getAppointment().getProducts();
        // A null or empty list hides the whole product group but leaves the adapter's old rows in
        // place. For example, a refresh that goes from three products to none hides the group
        // while the three rows stay in the adapter.
        if (products != null && products.size() > 0) {
            mGroupPro.setVisibility(View.VISIBLE);
            // setNewData replaces the adapter's list, so rows from an earlier refresh don't pile
            // up.
            productAdapter.setNewData(products);
        } else {
            mGroupPro.setVisibility(View.GONE);
        }
    }

    /**
     * No network result reaches this page, since every presenter callback is empty.
     */
    @Override
    public void onDataLoaded(Object data, INetService.UserEnumApi tag) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onError(HttpCommonTimeException e, String message) {
    }
}
