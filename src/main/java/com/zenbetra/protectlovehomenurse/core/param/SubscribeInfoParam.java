/*
 * Request parameter holding a single appointment id, set in the constructor.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class SubscribeInfoParam extends BaseParam{

    private String appointmentId;

    public SubscribeInfoParam(String appointmentId) {
        this.appointmentId = appointmentId;
    }
}
