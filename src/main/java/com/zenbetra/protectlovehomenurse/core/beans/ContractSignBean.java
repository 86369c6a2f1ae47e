/*
 * Response wrapper carrying the contract download URL returned after signing.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class ContractSignBean {

    public DataBean data;

    public static class DataBean {

        public String contractUrl;//String  合同下载地址
    }
}
