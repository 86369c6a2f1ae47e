package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.text.TextUtils;

public enum RefundStatus {

    /**
     * 退款状态
     */
    NO, PROCESSING, SUCCESS, FAIL;

    /**
     * Null or unrecognised text maps to NO.
     */
    public static RefundStatus getInstance(String appointmentStatus) {
        return TextUtils.equals(appointmentStatus, PROCESSING.name()) ? PROCESSING
                : TextUtils.equals(appointmentStatus, SUCCESS.name()) ? SUCCESS
                : TextUtils.equals(appointmentStatus, FAIL.name()) ? FAIL : NO;
    }

}
