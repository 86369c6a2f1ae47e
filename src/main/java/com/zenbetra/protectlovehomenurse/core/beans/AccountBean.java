/*
 * Gson target for the account reply. getData is null when the reply has no data, and balance
 * defaults to 0.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class AccountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double balance;//Number	帐户余额(元)

        public double getBalance() {
            return balance;
        }
    }
}
