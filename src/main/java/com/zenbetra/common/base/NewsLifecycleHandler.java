/*
 * Keeps a list of live activities in creation order and the last resumed one, updated from the
 * lifecycle callbacks it receives. Creation appends, destruction removes, and resuming sets the
 * current page. The finish methods only ask pages to close; each page leaves the list later, when
 * its destroy callback arrives.
 */
package com.zenbetra.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity 栈，也是应用的页面管理器（关闭页面、退出应用）。
 */
public class NewsLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    /**
     * 最近一次 onResume 的页面，销毁或关闭所有页面后为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 栈顶（最后创建且未销毁）的页面，没有时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有页面；页面在 onActivityDestroyed 时出栈，此后没有当前页面
     */
    public void finishAllActivities() {
        // Iterates a copy, because onActivityDestroyed removes entries from the live list. Pages
        // already finishing are skipped, so none is finished twice.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, while the list keeps each page until its destroy callback runs.
        currentActivity = null;
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp(Context context) {
        finishAllActivities();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
