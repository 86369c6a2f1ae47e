/*
 * Gives a lighter base with a layout, ButterKnife binding and optional EventBus registration,
 * without a presenter or Rx lifecycle binding. onCreate calls getLayoutId, initWidgets, initData
 * and initListeners in that order, so listeners attach after data is loaded.
 */
package com.zenbetra.protectlovehomenurse.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenbetra.protectlovehomenurse.utils.ui.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Use this class if you need butterknife bind only, with no rxjava binding and optional eventbus registration.
 */

public abstract class SimpleActivity extends AppCompatActivity {

    protected PreferenceUtils preferenceUtils;// SharedPreferences 工具类
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Fetched before super.onCreate, so it is ready for anything that runs during it.
        preferenceUtils = PreferenceUtils.getInstance(this);

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registers only when a subclass overrides isEventBusEnabled to return true; the
        // isRegistered check avoids EventBus's error on registering twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            //注册Eventbus
            EventBus.getDefault().register(this);
        }
        unbinder=ButterKnife.bind(this);
        initWidgets();
        initData();


        initListeners();


    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public void initWidgets() {
        //处理逻辑
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregisters whenever registered, whatever isEventBusEnabled returns.
        if (EventBus.getDefault().isRegistered(this)) {
            //注销Eventbus
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
