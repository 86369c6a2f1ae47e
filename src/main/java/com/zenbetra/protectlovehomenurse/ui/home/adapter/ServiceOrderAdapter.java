/*
 * Binds each product of an appointment to a row of the caller's layout, with the name and
 * description in two text views. The adapter starts with no rows, and its owner fills it later, as
 * OrderInfoFragment does with setNewData.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;

public class ServiceOrderAdapter extends BaseQuickAdapter<LatelyServeTimeBean.DataBean.AppointmentBean.ProductsBean, BaseViewHolder> {

    public ServiceOrderAdapter(int layoutResId) {
        // Passing null data gives no initial rows, and rows appear only once new data is set.
        super(layoutResId,null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LatelyServeTimeBean.DataBean.AppointmentBean.ProductsBean productsBean) {
        this.bindProduct(baseViewHolder,productsBean);
    }


    /**
     * 绑定服务名称
     */
    protected void bindProduct(BaseViewHolder baseViewHolder,LatelyServeTimeBean.DataBean.AppointmentBean.ProductsBean product){
        baseViewHolder.setText(R.id.tv_Meal_Name,product.getName())
                .setText(R.id.tv_Meal_Info,product.getDescription());
    }
}
