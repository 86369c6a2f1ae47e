package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class BindBandCardParam extends BaseParam{

    private String cardNo;

     private  String id;

    /**
     * The one-argument form leaves id null.
     */
    public BindBandCardParam(String cardNo) {
        this.cardNo = cardNo;
    }

    public BindBandCardParam(String cardNo, String id) {
        this.cardNo = cardNo;
        this.id = id;
    }
}
