/*
 * Response wrapper holding a payment order id and its QR code value.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class DelayFeePayBean {

    public DataBean data;

    public static class DataBean {

        public String appointmentOrderId;//支付编号
        public String codeUrl;//支付二维码
    }
}
