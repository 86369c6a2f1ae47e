/*
 * Event value with an int code and an optional payload; the one-argument constructor leaves data
 * null.
 */
package com.zenbetra.common.utils;

/**
 * 通过 RxBus（EventBus）发送的通用事件。
 * code：4096 登录过期，2457 设备时间错误，4101 网络变化。
 */
public class DefaultEvent {

    public int code;
    public Object data;

    public DefaultEvent(int code) {
        this.code = code;
    }

    public DefaultEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
