/*
 * Splash screen that checks runtime permissions and then opens the next screen after a delay.
 * initViews navigates at once if the four permissions are already held; otherwise it requests
 * them, and onAllPermissionsGranted continues the same path while onPermissionDenied closes the
 * screen. navigateNext sends a logged-out user to LoginActivity after a fixed 2000 ms. For a
 * logged-in user it requests the nurse detail, caches it and opens the activity class given by the
 * audit status, with a delay that makes the splash last about two seconds in total counting from
 * the request. jumpToActivity posts a runnable that opens the target and finishes the splash. The
 * NurseView callbacks are left empty.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.app.Activity;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.base.BaseParam;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.protectlovehomenurse.App;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.service.INetService;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.ui.login.presenter.NursePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.view.NurseView;
import com.zenbetra.protectlovehomenurse.utils.NetWorkSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Splash Activity
 */
public class SplashActivity extends BaseActivity implements NurseView {

    /**
     * The presenter comes from createNursePresenter, so a subclass can override that method to
     * supply a different one.
     */
    @Override protected IBasePresenter createPresenter() {
        return createNursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"
        };
    }

    /**
     * 初始化Presenter
     *
     * @return 默认使用 NursePresenter.class
     */
    protected NursePresenter<NurseView> createNursePresenter() {
        return new NursePresenter<>();
    }

    @Override
    protected void initViews() {
        // Each path reaches navigateNext once: now if the permissions are already held, otherwise
        // from onAllPermissionsGranted.
        if (hasRequiredPermissions()) {
            navigateNext();
        } else {
            requiredInitPermissions();
        }
    }

    @Override
    protected void initData() {
    }

    @Override public void onDataLoaded(Object data, INetService.UserEnumApi userEnumApi) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override public void onError(HttpCommonTimeException e, String apiName) {

    }

    private void requestNurseDetail() {
        // Taken before the request starts, so the network time counts toward the two-second
        // minimum.
        final long startTime = System.currentTimeMillis();
        ServiceGenerator.getInstance().createService(INetService.class)
            .nurseDetail(new BaseParam().getHeaders())
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetWorkSubscriber() {
                @Override
                public void onNext(Object obj) {
                    handleNurseDetail((NurseDetailBean) obj);
                }

                @Override
                protected void onFailure(HttpCommonTimeException e) {
                    // Keep the splash visible for at least 2 seconds in total
                    long time = 2000L - (System.currentTimeMillis() - startTime);
                    // Example: a failure after 500 ms gives time 1500, so login opens 1500 ms
                    // later; a failure after 2600 ms gives -600, which is clamped to 0 for an
                    // immediate jump.
                    jumpToActivity(LoginActivity.class, time <= 0 ? 0 : time);
                }

                public void handleNurseDetail(NurseDetailBean data) {
                    // Uses the same minimum-duration arithmetic as the failure path.
                    long time = 2000L - (System.currentTimeMillis() - startTime);
                    CacheManager.getInstance().saveCustomData(data);
                    // The nurse data is cached before navigating, and the audit status alone
                    // decides which activity class opens.
                    Class clazz = data.getData().getAuditStatus().getClazz();
                    jumpToActivity(clazz, time <= 0 ? 0 : time);
                }
            });
    }

    private void navigateNext() {
        if (CacheManager.getInstance().isLoggedIn()) {
            requestNurseDetail();
        } else {//跳转到登录页面
            // No request is made on this path, so the full fixed delay is used.
            jumpToActivity(LoginActivity.class, 2000L);
        }
    }

    private void jumpToActivity(final Class<? extends Activity> activityClass, long delay) {
        // The runnable finishes the splash after opening the target, so the splash does not stay
        // under the next screen.
        postDelayed(new Runnable() {
            @Override public void run() {
                openActivity(activityClass);
                finish();
            }
        }, delay);
    }

    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // Finishing through the app's lifecycle handler ends the splash without navigating
        // anywhere.
        App.getInstance().getLifecycleHandler().finishActivity(this);
    }

    @Override
    protected void onAllPermissionsGranted() {
        super.onAllPermissionsGranted();
        // Continues the same path initViews takes when the permissions were already held.
        navigateNext();
    }
}
