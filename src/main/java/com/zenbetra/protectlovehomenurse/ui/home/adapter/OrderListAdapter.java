/*
 * Binds each service order row of item_serveorder: name, patient and address text, a status label
 * coloured by status, a formatted service time, and two action buttons. Each button shows only
 * while its task is still pending, as decided by AppointmentStatus, and the same checks decide
 * whether the bar holding them shows. Taps go to an optional listener set through
 * setRecordListener, and with none set a tap does nothing.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceListBean;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;

/**
 * 服务订单列表 Adapter
 */
public class OrderListAdapter extends BaseQuickAdapter<ServiceListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * This is read when a tap happens, not at bind time, so a listener set after rows were bound
     * still gets their taps.
     */
    private OnClickRecordListener recordListener;

    public interface OnClickRecordListener {
        void onUploadClick(ServiceListBean.DataBean.ListBean order);
        void onHealthRecordClick(ServiceListBean.DataBean.ListBean order);
    }

    public void setRecordListener(OnClickRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public OrderListAdapter() {
        super(R.layout.item_serveorder);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListBean.DataBean.ListBean item) {
        this.bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, final ServiceListBean.DataBean.ListBean order) {
        // color_406aff is the default, and only the WASTE_DISPOSAL status switches the label to
        // color_6d7278.
        int statusColor = R.color.color_406aff;
        if (AppointmentStatus.WASTE_DISPOSAL.equals(order.getAppointmentStatus())) {
            statusColor = R.color.color_6d7278;
        }
        // 是否未完成上门记录
        boolean notDoneRecord = AppointmentStatus.isNotDoneUploadRecord(order.getAppointmentStatus(), order.getRecordingUploadStatus());
        // 是否未完成健康信息
        boolean notDoneHealth = AppointmentStatus.isNotDoneHealthInfo(order.getAppointmentStatus(), order.getPatientConditionPerfectStatus());

        helper.setText(R.id.tv_serveName, order.getName());
        helper.setText(R.id.tv_orderName, order.getPatientName());
        helper.setText(R.id.tv_orderPhone, order.getPatientMoblie());
        helper.setText(R.id.tv_orderAddress, order.getServiceAddress());

        // The status must be non-null here because its name is read directly, even though the
        // equals call above would accept null.
        helper.setText(R.id.tv_serveStatus, order.getAppointmentStatus().getOrderStatusName());
        // setTextColor wants a colour value, not a resource id, so the id is resolved through the
        // context first.
        helper.setTextColor(R.id.tv_serveStatus, mContext.getResources().getColor(statusColor));

        helper.setText(R.id.tv_serviceTime, "服务时间：" + DateUtil.formatTime(order.getAppointServiceTime(), "yyyy年MM月dd日 HH:mm"));

        // setGone shows the view when the flag is true and hides it otherwise. The bar shows if
        // either task is pending, each button follows its own flag, and the divider shows only
        // when both buttons do. For example, with the record pending and health done, the bar and
        // upload button show while the health button and divider are gone.
        helper.setGone(R.id.re_Record, notDoneRecord || notDoneHealth);
        helper.setGone(R.id.btn_upload, notDoneRecord);
        helper.setGone(R.id.btn_health_record, notDoneHealth);
        helper.setGone(R.id.v_center, notDoneRecord && notDoneHealth);

        // A new click listener capturing this row's order is set on every bind, so a recycled view
        // never reports the item it showed earlier.
        helper.getView(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordListener != null) {
                    recordListener.onUploadClick(order);
                }
            }
        });

        helper.getView(R.id.btn_health_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordListener != null) {
                    recordListener.onHealthRecordClick(order);
                }
            }
        });
    }
}
