/*
 * Provides one lazily created RxBus whose post() hands each DefaultEvent to EventBus's default
 * instance, so only subscribers registered on EventBus.getDefault() receive it.
 */
package com.zenbetra.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于 EventBus 的事件总线单例
 */
public class RxBus {

    private static RxBus instance;

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }


    /**
     * 发送一个新Event
     */
    public void post(DefaultEvent event) {
        EventBus.getDefault().post(event);
    }
}
