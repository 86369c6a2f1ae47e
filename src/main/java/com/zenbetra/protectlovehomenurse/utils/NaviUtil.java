/*
 * Opens driving directions from a start point to a destination in an installed map app. navigate
 * checks two packages in a fixed order with isPackageInstalled and uses the first one found. It
 * parses an intent URI with Intent.parseUri for the first app, sets a route URI as the intent data
 * for the second, and shows a toast when neither is installed.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.zenbetra.common.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class NaviUtil {

    /**
     * 唤起百度导航/高德导航
     */
    public static void navigate(Context context, String sourceApplication, LatLng startLatLng, LatLng endLatLng, String keyWord) {
        Intent intent = new Intent();
        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
            try {
                // keyWord is encoded with Uri.encode so spaces or separators cannot break the
                // query. Both LatLng arguments must be non-null because their fields are read
                // directly.
                intent = Intent.parseUri("intent://map/direction?" +
                        "origin=latlng:" + startLatLng.latitude + "," + startLatLng.longitude + "|name:我的位置" +
                        "&destination=latlng:" + endLatLng.latitude + "," + endLatLng.longitude + "|name:" + Uri.encode(keyWord) +
                        "&mode=driving&coord_type=gcj02"+
                        "&src=Name|AppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        } else if (isPackageInstalled(context, "com.autonavi.minimap")) {
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + sourceApplication +
                    "&slat=" + startLatLng.latitude +
                    "&slon=" + startLatLng.longitude +
                    "&dlat=" + endLatLng.latitude +
                    "&dlon=" + endLatLng.longitude +
                    "&dname=" + Uri.encode(keyWord) +
                    "&dev=0" +
                    "&m=0" +
                    "&t=2"));
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "您尚未安装地图软件,请去手机市场下载！");
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Builds a list of every installed package name, then checks it with contains; with
        // installed names a.b and c.d, asking for c.d returns true.
        PackageManager packageManager = context.getPackageManager();
        //获取手机系统的所有应用包名，然后遍历查看是否包含这个包名，
        List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                packageNames.add(packageInfo.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }
}
