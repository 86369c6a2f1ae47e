/*
 * Names two location tasks: start navigation, or check arrival at the address.
 */
package com.zenbetra.protectlovehomenurse.utils;

public enum  LocationAction {

    /**
     * 开始导航
     */
    START_NAV,

    /**
     * 检测当前位置是否已到达服务地点
     */
    CHECK_ARRIVED_ADDRESS
}
