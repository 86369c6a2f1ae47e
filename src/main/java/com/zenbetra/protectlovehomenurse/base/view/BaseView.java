/*
 * View-side contract for request outcomes, matching NetCallback's methods except for lifecycle
 * binding.
 */
package com.zenbetra.protectlovehomenurse.base.view;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;

/**
 *  请求结果视图，用于返回请求结果
 */
public interface BaseView {

    void showMessage(String msg);
    void showWarning(String msg);
    void onError(HttpCommonTimeException exception, String apiName);
}
