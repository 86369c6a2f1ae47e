/*
 * Loads an image into an ImageView through Glide as a bitmap, from either a String url or a Uri.
 * The two overloads build the same request and differ only in the source type. Each request first
 * shows a thumbnail at 0.1 of full size, keeps source data in the disk cache, and shows errorImgId
 * both while loading and on failure.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * @Description: Glide工具类
 */

public class GlideUtil {

    private GlideUtil() {
    }

    /**
     * The same errorImgId is passed to both placeholder and error. DiskCacheStrategy.SOURCE keeps the source
     * data on disk. The custom target puts the bitmap straight onto the view.
     */
    public static void loadImage(Context context, String url, final ImageView imageView, @DrawableRes int errorImgId) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(errorImgId)
                .error(errorImgId)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // getView returns the ImageView passed to the target's constructor, and
                        // the bitmap is set on it directly.
                        getView().setImageBitmap(resource);
                    }
                });
    }

    /**
     * Mirrors the String overload step for step; a change to one chain should be made to the
     * other.
     */
    public static void loadImage(Context context, Uri uri, final ImageView imageView, @DrawableRes int errorImgId) {
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(errorImgId)
                .error(errorImgId)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        getView().setImageBitmap(resource);
                    }
                });
    }
}
