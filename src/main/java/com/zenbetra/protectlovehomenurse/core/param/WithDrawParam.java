/*
 * Bundles a withdrawal amount and the ID of the target bank card for a withdrawal request; the
 * amount is held as a String.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class WithDrawParam extends BaseParam {

    private String amount;
    private String bankCardId;

    public WithDrawParam(String amount, String bankCardId) {
        this.amount = amount;
        this.bankCardId = bankCardId;
    }
}
