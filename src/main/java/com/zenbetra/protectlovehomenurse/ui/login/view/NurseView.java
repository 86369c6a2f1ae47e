/*
 * Extends BaseView with one callback that delivers each reply tagged by its api constant.
 */
package com.zenbetra.protectlovehomenurse.ui.login.view;

import com.zenbetra.protectlovehomenurse.base.view.BaseView;
import com.zenbetra.protectlovehomenurse.core.service.INetService;

public interface NurseView extends BaseView{

    void onDataLoaded(Object result, INetService.UserEnumApi api);
}
