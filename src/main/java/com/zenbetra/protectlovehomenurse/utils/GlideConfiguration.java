/*
 * Glide module that sets options as Glide is built: bitmaps decode as ARGB_8888, and the disk
 * cache lives in the app's internal cache directory under GlideCatchConfig.CACHE_DIR_NAME, capped
 * at 1024 * 1024 * 1024 = 1,073,741,824 bytes. GlideCatchUtil measures and deletes that same
 * folder.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 *
 * <p>
 * 自定义图片加载框架，配置缓存空间
 *
 */
public class GlideConfiguration implements GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 设置解码设置
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

        // 这里（定义1G缓存）获取内部存储空间的 cache 目录作为缓存目录，
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GlideCatchConfig.CACHE_DIR_NAME, GlideCatchConfig.MAX_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
