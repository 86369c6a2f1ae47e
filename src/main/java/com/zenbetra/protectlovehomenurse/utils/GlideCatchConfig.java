package com.zenbetra.protectlovehomenurse.utils;

/**
 *  Glide 缓存配置信息
 */
public interface GlideCatchConfig {

    /**
     * 缓存目录名
     */
    String CACHE_DIR_NAME = "image_catch";

    // 最大磁盘缓存空间，1Gb
    int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 1024;

    // 缓存目录为空时显示的值
    String EMPTY_CACHE_SIZE = "0B";

}
