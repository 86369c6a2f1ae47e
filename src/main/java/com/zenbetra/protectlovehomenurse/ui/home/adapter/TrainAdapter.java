/*
 * Binds each training item of item_train: its name and its last update time, shown as a date only
 * after a fixed label.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.TrainListBean;

public class TrainAdapter extends BaseQuickAdapter<TrainListBean.DataBean.ListBean, BaseViewHolder> {
    public TrainAdapter() {
        super(R.layout.item_train);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainListBean.DataBean.ListBean item) {
      this.bindTrain(helper, item);
    }

    /**
     * 绑定培训信息
     */
    protected void bindTrain(BaseViewHolder baseViewHolder, TrainListBean.DataBean.ListBean train) {
        baseViewHolder.setText(R.id.tv_train_Type, train.getName());
        // The pattern keeps only year, month and day, so any time of day in the raw value is
        // dropped, and reading the raw value is left to DateUtil.formatDate.
        baseViewHolder.setText(R.id.tv_train_UpdateTime, "更新时间:" + DateUtil.formatDate(train.getLastUpdateTime(), "yyyy年MM月dd日"));
    }

}
