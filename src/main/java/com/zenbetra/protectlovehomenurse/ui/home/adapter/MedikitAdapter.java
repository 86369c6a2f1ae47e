/*
 * Binds each MedikitListBean.DataBean row: its name goes to a text view, and its receive status
 * picks which of two image views shows, the scan icon or the done icon. The layout and the initial
 * list come from the caller through the constructor, and the list may be null, as annotated.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.MedikitListBean;

import java.util.List;

public class MedikitAdapter extends BaseQuickAdapter<MedikitListBean.DataBean, BaseViewHolder> {

    public MedikitAdapter(int layoutResId, @Nullable List<MedikitListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedikitListBean.DataBean item) {
        this.bindBagItem(helper, item);
    }

    /**
     * 绑定药包领取状态
     */
    protected void bindBagItem(BaseViewHolder baseViewHolder,MedikitListBean.DataBean dataBean){
        // Both icons get their visibility set on every bind, one shown and one gone, so a recycled
        // row never keeps the icon of the item it showed before.
        String receiveStatus = dataBean.getReceiveStatus();
        ImageView im_Sweep = baseViewHolder.getView(R.id.im_Sweep);
        ImageView im_Sweep_Ok = baseViewHolder.getView(R.id.im_Sweep_Ok);
        baseViewHolder.setText(R.id.tv_Sweep_BagName,dataBean.getName());
        // Only the exact value "NO" shows the scan icon, and every other status shows the done
        // icon, a missing one included.
        if("NO".equals(receiveStatus)){
            im_Sweep.setVisibility(View.VISIBLE);
            im_Sweep_Ok.setVisibility(View.GONE);
        }else{
            im_Sweep.setVisibility(View.GONE);
            im_Sweep_Ok.setVisibility(View.VISIBLE);
        }
    }
}
