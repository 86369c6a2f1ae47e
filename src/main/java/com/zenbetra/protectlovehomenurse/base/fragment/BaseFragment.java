/*
 * Adds an MVP presenter and RxJava request helpers on top of SimpleFragment. During
 * SimpleFragment's onViewCreated, initPresenter asks the subclass for a presenter and attaches
 * this fragment as its view, and onDetach detaches the presenter and drops it. request and
 * requestWithRetry subscribe on the IO scheduler and deliver results on the main thread. Both are
 * bound to the fragment's DESTROY event, so their subscriptions end when the fragment is
 * destroyed.
 */
package com.zenbetra.protectlovehomenurse.base.fragment;

import com.zenbetra.common.retrofit.exception.RetryWhenNetworkException;
import com.zenbetra.common.utils.Preconditions;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.utils.NetWorkSubscriber;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BaseFragment封装rxjava的生命周期绑定,子类不用再实现BindUntilEvent
 */
public abstract class BaseFragment<V,P extends IBasePresenter<V>> extends SimpleFragment {
    /**
     * Null until initPresenter runs and again after onDetach; it also stays null if
     * createPresenter returns null.
     */
    public P presenter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        //子类创建自己的presenter,实现MVP结构
        presenter=createPresenter();
        if(presenter!=null){
            // V is unchecked here, so this fragment must implement the view type the presenter
            // expects.
            presenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter!=null){
            presenter.detachView();
            presenter = null;
        }
    }
    /**
     * 销毁周期绑定
     */
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return super.bindUntilEvent(FragmentEvent.DESTROY);
    }

    public <T> void request(Observable<T> observable, NetWorkSubscriber subscriber) {

        Preconditions.checkNotNull(observable, "observable is not null");
        Preconditions.checkNotNull(subscriber, "subscriber is not null");
        observable.compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> void requestWithRetry(Observable<T> observable, NetWorkSubscriber subscriber) {

        Preconditions.checkNotNull(observable, "observable is not null");
        Preconditions.checkNotNull(subscriber, "subscriber is not null");
        // Same chain as request, plus retryWhen with RetryWhenNetworkException, which receives
        // each error and decides whether to resubscribe; the retry is placed after observeOn.
        observable.compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(subscriber);
    }
}
