/*
 * Minimal presenter contract: attach a view, later detach it.
 */
package com.zenbetra.protectlovehomenurse.base.presenter;

/**
 * presenter的基础接口：绑定与解绑视图
 */
public interface BasePresenter<V> {
    void attachView(V view);
    void detachView();
}
