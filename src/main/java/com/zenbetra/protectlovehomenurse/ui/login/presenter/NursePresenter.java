/*
 * Relays each screen request to NurseModelCenter with itself as the callback, and passes every
 * reply, message or error back to the attached view. Each callback checks that a view is still
 * attached before forwarding.
 */
package com.zenbetra.protectlovehomenurse.ui.login.presenter;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.model.NurseCallback;
import com.zenbetra.protectlovehomenurse.ui.login.model.NurseModelCenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;

public class NursePresenter<V extends NurseView> extends IBasePresenter<V> implements NurseCallback {

    /**
     * A single model serves every request from this presenter, and each request passes this
     * presenter as the callback.
     */
    private NurseModelCenter nurseModelCenter = new NurseModelCenter();

    /**
     * Screens here pass a null param for queries with no arguments. The api constant is the value
     * views switch on in onDataLoaded.
     */
    public void requestData(Object param, INetService.UserEnumApi api) {
        nurseModelCenter.sendRequest(param, this, api);
    }

    @Override
    public void onNurseResult(Object result, INetService.UserEnumApi api) {
        // With no attached view, the result is dropped without error.
        if (view != null)
            view.onDataLoaded(result, api);
    }

    @Override
    public void showMessage(String message) {
        if (view != null)
            view.showMessage(message);
    }

    @Override
    public void showWarning(String message) {
        if (view != null)
            view.showWarning(message);
    }

    @Override
    public void onError(HttpCommonTimeException exception, String message) {
        if (view != null)
            view.onError(exception, message);
    }
}
