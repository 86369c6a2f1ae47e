/*
 * Binds each message row of the caller's layout by chaining three text updates on the view holder:
 * title, send time and content. The send time is shown as the bean holds it, with no formatting
 * here.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.InstationMessageBean;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<InstationMessageBean.DataBean.ListBean, BaseViewHolder> {
    public NotifyAdapter(int layoutResId, @Nullable List<InstationMessageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstationMessageBean.DataBean.ListBean item) {
       this.bindMessage(helper, item);
    }

    /**
     * 绑定消息
     */
    protected void bindMessage(BaseViewHolder baseViewHolder, InstationMessageBean.DataBean.ListBean message) {
        // The view ids carry Order names but receive the message fields, so any layout passed to
        // the constructor has to provide all three ids.
        baseViewHolder.setText(R.id.tv_item_OrderTitle, message.getTitle())
                .setText(R.id.tv_item_orderTime, message.getSendTime())
                .setText(R.id.tv_item_OrderInfo, message.getContent());
    }
}
