/*
 * Network callback that also receives a request's result together with the API entry that produced
 * it.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import com.zenbetra.protectlovehomenurse.base.model.NetCallback;
import com.zenbetra.protectlovehomenurse.core.service.INetService;

/**
 * 回调
 */

public interface NurseCallback extends NetCallback {

    void onNurseResult(Object object, INetService.UserEnumApi api);

}
