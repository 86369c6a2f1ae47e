/*
 * Abstract Application base. It installs MultiDex when the base context attaches. Then onCreate
 * records this object as the static instance, registers a lifecycle handler for activity
 * callbacks, gives the cache manager its context, and finally hands off to the subclass's
 * initModules. getInstance returns null until onCreate has run.
 */
package com.zenbetra.common.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.zenbetra.common.cache.CacheManager;
import com.squareup.leakcanary.RefWatcher;

public abstract class BaseApplication extends Application {

    protected static BaseApplication instance;
    protected NewsLifecycleHandler lifecycleHandler;
    protected RefWatcher refWatcher;

    public RefWatcher getRefWatcher(){
        return refWatcher;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public NewsLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFramework();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initFramework() {
        instance = this;
        lifecycleHandler = new NewsLifecycleHandler();
        registerActivityLifecycleCallbacks(lifecycleHandler);

        CacheManager.getInstance().setContext(this);

        // Runs last, so subclass modules can already rely on getInstance, the lifecycle handler
        // and the cache manager's context.
        initModules();
    }

    protected abstract void initModules();

}
