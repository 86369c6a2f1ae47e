/*
 * Response wrapper carrying a single delay fee amount as a double.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class DelayFeeBean {

    public DataBean data;

    public static class DataBean {

        public double delayFee;//delayFee	Number
    }
}
