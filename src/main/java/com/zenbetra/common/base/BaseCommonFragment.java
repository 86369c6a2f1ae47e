/*
 * Base fragment that inflates its subclass's layout and passes the root to initViews. It keeps the
 * host BaseCommonActivity for opening activities. From onCreate to onDestroy it is registered on
 * the default EventBus, so every posted DefaultEvent reaches handleEvent on the main thread.
 */
package com.zenbetra.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetra.common.utils.DefaultEvent;
import com.trello.rxlifecycle.components.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCommonFragment extends RxFragment {

    protected BaseCommonActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultEvent defaultEvent) {
        handleEvent(defaultEvent);
    }

    protected void handleEvent(DefaultEvent defaultEvent) {
    }

    public void openActivity(Class<?> clazz) {
        activity.openActivity(clazz);
    }

    public void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
        activity.openActivityWithBundle(clazz, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseCommonActivity or this cast throws; openActivity and
        // openActivityWithBundle use this field and fail before onAttach has set it.
        activity = (BaseCommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
