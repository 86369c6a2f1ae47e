/*
 * Model-layer network subscriber that turns a failure into NetCallback calls. onFailure logs the
 * code and message, checks the callback, then calls showWarning and onError in that order, passing
 * this subscriber's tag to both so a shared callback can tell requests apart.
 */
package com.zenbetra.protectlovehomenurse.utils;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.Preconditions;
import com.zenbetra.protectlovehomenurse.base.model.NetCallback;

/**
 * 数据层的网络Subscriber封装，加入状态回调
 */
public abstract class ModelNetWorkSubscriber<T> extends NetWorkSubscriber<T> {

    private NetCallback callback;
    public String tag;

    public ModelNetWorkSubscriber(NetCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    protected void onFailure(HttpCommonTimeException exception) {
        LogUtil.e("code = " + exception.getCode() + ",message = " + exception.getMessage());
        Preconditions.checkNotNull(callback, "mCallback is not null");
        callback.showWarning(tag);
        callback.onError(exception, tag);
    }
}
