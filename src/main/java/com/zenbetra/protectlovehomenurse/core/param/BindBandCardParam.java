/*
 * Request parameter with a card number and, through the longer constructors, an id and a bank
 * name.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class BindBandCardParam extends BaseParam{

    private String cardNo;

     private  String id;

    private String bankName;

    public BindBandCardParam(String cardNo) {
        this.cardNo = cardNo;
    }

    public BindBandCardParam(String cardNo, String id) {
        this.cardNo = cardNo;
        this.id = id;
    }

    /**
     * Delegates to the two-argument constructor so cardNo and id are set in one place; any field
     * not passed stays null.
     */
    public BindBandCardParam(String cardNo, String id, String bankName) {
        this(cardNo, id);
        this.bankName = bankName;
    }
}
