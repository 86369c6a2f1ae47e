/*
 * Read-only shape of the bound-cards reply: data holds a list of cards, each with an id, a bank
 * name and a card number as text. The card type is Serializable, and its fields are all Strings,
 * so Java serialization of a card needs nothing more.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.io.Serializable;
import java.util.List;

public class BankCardQueryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null or empty when no card is bound.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a card can travel in a Bundle.
         */
        public static class ListBean implements Serializable {

            private String id;//String	银行卡id
            private String bankName;//String	银行名称
            private String cardNo;//String	卡号

            public String getId() {
                return id;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }
        }
    }
}
