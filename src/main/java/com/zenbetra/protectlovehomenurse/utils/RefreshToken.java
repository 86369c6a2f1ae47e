/*
 * Refreshes the login token, one request at a time, guarded by a static flag. refresh reads the
 * stored refresh token and calls the refreshToken service off the main thread. On success it
 * writes the new access token, refresh token and expiry back to CacheManager. A "Token is not
 * exist" failure posts event 4096 instead. Both outcomes clear the flag so that a later call can
 * refresh again.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.text.TextUtils;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.cache.UserRelevantInfo;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.utils.RxBus;
import com.zenbetra.protectlovehomenurse.base.activity.BaseActivity;
import com.zenbetra.protectlovehomenurse.core.beans.LoginBean;
import com.zenbetra.protectlovehomenurse.core.param.UserRefreshTokenParam;
import com.zenbetra.protectlovehomenurse.core.service.INetService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新tocken
 */

public final class RefreshToken {
    /**
     * Set just before the request starts and cleared in both the success and failure handlers.
     * While it is true, refresh returns without doing anything.
     */
    private static boolean isRefreshing = false;

    private RefreshToken(){}

    public static void refresh(BaseActivity baseActivity){
        if(!isRefreshing && baseActivity != null && !baseActivity.isFinishing()){
            // The refresh token is kept in the cached user's userId field, and saveLoginInfo below
            // writes the new one back there.
            String refreshToken = CacheManager.getInstance().getUserId();
            if(!TextUtils.isEmpty(refreshToken)){
                isRefreshing = true;
                UserRefreshTokenParam refreshTokenParam = new UserRefreshTokenParam(refreshToken);
                ServiceGenerator.getInstance().createService(INetService.class).refreshToken(refreshTokenParam.getHeaders(),refreshTokenParam.getBodyParams())
                .compose(baseActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber() {
                    @Override
                    public void onNext(Object bean) {
                        saveLoginInfo((LoginBean) bean);
                    }

                    @Override
                    protected void onFailure(HttpCommonTimeException e) {
                        isRefreshing = false;
                        if("Token is not exist".equals(e.getReason())) {
                            RxBus.getInstance().post(new DefaultEvent(4096));
                        }
                    }

                    public void saveLoginInfo(LoginBean data) {
                        isRefreshing = false;
                        // A response without data still clears the flag but leaves the cache
                        // untouched.
                        if (data != null && data.getData() != null) {
                            UserRelevantInfo.CacheUser cacheUser = new UserRelevantInfo.CacheUser();
                            cacheUser.token = data.getData().getAccessToken();
                            cacheUser.userId = data.getData().getRefreshToken();
                            cacheUser.expireTime = data.getData().getExpiredIn();
                            CacheManager.getInstance().saveCacheUser(cacheUser);
                        }
                    }
                });
            }
        }
    }
}
