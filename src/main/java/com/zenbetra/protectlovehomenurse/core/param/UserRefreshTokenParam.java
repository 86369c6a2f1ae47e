/*
 * Wraps the single refresh token used to renew a login; the constructor assigns it to a public
 * field.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class UserRefreshTokenParam extends BaseParam {

    public String refreshToken;

    public UserRefreshTokenParam(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
