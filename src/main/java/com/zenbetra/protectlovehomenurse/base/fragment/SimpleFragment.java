/*
 * Base fragment that inflates the layout given by getLayoutId. In onViewCreated it binds views
 * with ButterKnife, then runs initPresenter, initView and initData in that order, and then an
 * optional lazyLoad. On attach the host context is cast to both AppCompatActivity and
 * BaseActivity. When useEventBus returns true the fragment registers on the default EventBus and
 * receives DefaultEvent on the main thread through handleDefaultEvent. onDestroy unregisters it
 * and releases the ButterKnife bindings.
 */
package com.zenbetra.protectlovehomenurse.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**fragment的基类
 * Fragment的setUserVisibleHint()方法会在onCreateView()之前调用，所以有可能在执行setUserVisibleHint()方法时,
 * 视图还未初始化,所以需要先判断视图是否已经初始化完成再进行加载数据的操作
 */
public abstract class SimpleFragment extends RxFragment {

    public Context context;
    public Bundle arguments;
    public AppCompatActivity activity;
    /**
     * Set in onCreateView and never reset, so it tells setUserVisibleHint whether lazyLoad can run
     * yet.
     */
    private boolean viewReady;
    public BaseActivity baseActivity;
    private Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs each time the hint turns true after the view exists. A hint that came
        // before the view is handled in onViewCreated.
        if (getUserVisibleHint() && viewReady) {
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException unless the host is both an AppCompatActivity and a
        // BaseActivity.
        activity = (AppCompatActivity) context;
        baseActivity = (BaseActivity) context;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        arguments = getArguments();
        // The isRegistered check keeps a later onCreateView, for example after the view is
        // rebuilt, from registering a second time, which EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewReady = true;
        return view;
    }

    public boolean useEventBus() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
    //视图已创建且对用户可见时调用，用于懒加载
    public void lazyLoad() {

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initPresenter runs before initView and initData so subclasses can use the presenter in
        // both.
        initPresenter();
        initView();
        initData();
        // Because setUserVisibleHint can call it as well, lazyLoad may run more than once for the
        // same fragment.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }
    //为了让子类有presenter
    public void initPresenter(){}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (arguments != null) {
            arguments = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().unregister(this);
        if (unbinder!=null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(DefaultEvent event) {
        handleDefaultEvent(event);
    }

    //子类重写以处理事件
    protected void handleDefaultEvent(DefaultEvent event) {

    }
    //不带参数的跳转
    public void openActivity(Class<?> clazz) {
        // baseActivity is null before onAttach, so calling either openActivity earlier throws a
        // NullPointerException.
        baseActivity.openActivity(clazz);
    }

    //带参数的跳转
    public void openActivity(Class<?> clazz, Bundle bundle) {
        baseActivity.openActivity(clazz, bundle);
    }
}
