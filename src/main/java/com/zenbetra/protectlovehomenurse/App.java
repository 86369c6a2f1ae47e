/*
 * Application subclass whose initModules sets up crash log capture, analytics, push, maps,
 * networking, downloads and face liveness detection, and which also acts as the crash handler's
 * callback. Saved logs and failed saves are reported to analytics as errors; after a handled crash
 * it closes every activity, schedules a relaunch two seconds later and kills its own process.
 */
package com.zenbetra.protectlovehomenurse;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.downloader.PRDownloader;
import com.zenbetra.common.base.BaseApplication;
import com.zenbetra.common.exception.DealUnKnowException;
import com.zenbetra.common.retrofit.ServiceGenerator;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.common.utils.ResPathCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class App extends BaseApplication implements DealUnKnowException.ExceptionCallBack{
    @Override
    protected void initModules() {
        //初始化崩溃日志抓取组件
        DealUnKnowException.getInstance().init(this,ResPathCenter.getInstance().getCrashLogPath(),this);
        //友盟组件初始化
        String appKey = AppUtil.getMetaData(this, "UMENG_APPKEY");
        String channel = AppUtil.getMetaData(this, "UMENG_CHANNEL");
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Analytics does not catch uncaught exceptions itself, leaving crashes to the handler
        // registered first.
        MobclickAgent.setCatchUncaughtExceptions(false);
        //极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        //百度地图
        SDKInitializer.initialize(this);
        // Map coordinates are handled in the GCJ02 system.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        //初始化网络模块
        ServiceGenerator.getInstance().init(this,new HashMap());
        //下载模块
        PRDownloader.initialize(this);
        //人脸识别
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // Only the Eye liveness action is required.
        livenessList.add(LivenessTypeEnum.Eye);
        FaceSDKManager.getInstance().initialize(this, "xiaoyuanface-face-android", "idl-license.face-android");

        // The SDK's config is read after initialize, adjusted below, then written back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        // 活体动作按固定顺序执行
        config.setLivenessRandom(false);
        // 模糊度范围 (0-1) 推荐小于0.7
        config.setBlurnessValue(0.5f);
        // 光照范围 推荐大于40
        config.setBrightnessValue(40f);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸俯仰角度
        config.setHeadPitchValue(10);
        // 人脸翻滚角度
        config.setHeadRollValue(10);
        // 人脸偏航角度
        config.setHeadYawValue(10);
        // 人脸最小尺寸
        config.setMinFaceSize(200);
        // 关键点遮挡范围 (0-1) 推荐小于0.5
        config.setOcclusionValue(0.5f);
        // 可检测到人脸的阈值
        config.setNotFaceValue(0.6f);
        // Turns on quality checks that use the thresholds set above.
        config.setCheckFaceQuality(true);
        // 线程运行数
        config.setFaceDecodeNumberOfThreads(2);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onLogSaved(String logPath, String eventName) {
        //随时跟进日志的生成
        MobclickAgent.reportError(this, eventName);
    }

    @Override
    public void onSaveFailed(String reason) {
        //日志抓取失败
        MobclickAgent.reportError(this, reason);
    }

    @Override
    public void onCrashHandled() {
        // Every activity is closed before the relaunch is scheduled.
        App.this.lifecycleHandler.finishAllActivities();//关闭所有页面后重启应用
        Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        // NEW_TASK is needed because the launch comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time and does not wake a sleeping device; the launch fires 2000 ms
        // from now.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, restartIntent);
        // Killing the process lets the alarm start the app in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
