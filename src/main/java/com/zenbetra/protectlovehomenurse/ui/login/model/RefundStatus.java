/*
 * Refund states of an order.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.text.TextUtils;

public enum RefundStatus {

    /**
     * 退款状态
     */
    NO, PROCESSING, SUCCESS, FAIL;

    /**
     * Matches constant names exactly; "NO", null or any unknown text gives NO.
     */
    public static RefundStatus getInstance(String refundStatus) {
        return TextUtils.equals(refundStatus, PROCESSING.name()) ? PROCESSING
                : TextUtils.equals(refundStatus, SUCCESS.name()) ? SUCCESS
                : TextUtils.equals(refundStatus, FAIL.name()) ? FAIL : NO;
    }

}
