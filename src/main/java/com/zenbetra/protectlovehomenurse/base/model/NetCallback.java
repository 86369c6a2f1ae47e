/*
 * Callback contract for network results: showing a message or a warning, an error hook that
 * receives the failing API's name, and a lifecycle transformer for binding Rx streams.
 */
package com.zenbetra.protectlovehomenurse.base.model;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.trello.rxlifecycle.LifecycleTransformer;

/**网络请求回调
 *
 */
public interface NetCallback {
    void showMessage(String msg);
    void showWarning(String msg);
    void onError(HttpCommonTimeException exception, String apiName);
    //使rx能绑定到页面生命周期上，页面销毁时，订阅关系一块销毁
    <T> LifecycleTransformer<T> bindLifecycle();

}
