/*
 * Wraps a Baidu LocationClient to get one coordinate fix and pass it to a Callback. The
 * constructor sets the client options once. startLocation registers the inner listener and starts
 * the client. On the first fix whose latitude and longitude are both nonzero, the listener calls
 * stopLocation and then the callback. Fixes with a zero coordinate are ignored, so scanning
 * continues until a usable one arrives or stopLocation is called.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenbetra.common.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 定位帮助类
 */
public class LocHelper {

    private final Context context;
    private final LocationClient locationClient;
    private final MeBDLocationListener listener;
    private Callback callback;

    public LocHelper(Context context) {
        this.context = new WeakReference<>(context).get();
        listener = new MeBDLocationListener();
        locationClient = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        // While started, the client asks for a new fix every 1000 ms, each in the gcj02
        // coordinates that NaviUtil also passes as coord_type.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//设置需要地址信息
        locationClient.setLocOption(option);
    }

    public void setCallback(Callback callback) {
        this.callback = new WeakReference<>(callback).get();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.unRegisterLocationListener(listener); //注销掉监听
        locationClient.stop(); //停止定位服务
    }

    /**
     * 定位开始
     */
    public void startLocation() {

        // A second call while the client is running does nothing, so the listener is registered
        // only once per start.
        if (!locationClient.isStarted()) {
            //注册监听函数
            locationClient.registerLocationListener(listener);
            //开启定位
            locationClient.start();
        }
    }

    /**
     * 实现定位回调监听
     */
    final class MeBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                double latitude = location.getLatitude();
                LogUtil.debug("当前的经度：" + latitude);
                double longitude = location.getLongitude();
                LogUtil.debug("当前的维度：" + longitude);

                if (latitude != 0 && longitude != 0) {
                    stopLocation();
                    if (callback != null) {
                        callback.onLocation(latitude, longitude);
                    }

                }
            }
        }
    }

    public interface Callback {
        void onLocation(double latitude, double longitude);
    }

}
