/*
 * Response wrapper holding an order's trade status as text.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import android.text.TextUtils;

import com.zenbetra.protectlovehomenurse.ui.login.model.TradeStatus;

public class AppointmentOrderCheckBean {

    public DataBean data;

    public static class DataBean {
        public String tradeStatus;//String

        public boolean isTradeSuccess(){
            // Compares against the enum constant's name, so a null tradeStatus gives false.
            return TextUtils.equals(TradeStatus.SUCCESS.name(),tradeStatus);
        }
    }

}
