/*
 * Extends the GSY standard video player so one call prepares a stream with no title or back
 * button, builds orientation handling for the host Activity and starts playback. The orientation
 * helper stays disabled until the player reports onPrepared. The prepared and paused flags, set by
 * that callback and by resume and pause, decide whether onConfigurationChanged enters or leaves
 * window full-screen as the device turns. The lock button switches the helper on and off.
 * handleBackPress and releasePlayer return from full-screen and free the helper's listener when
 * the host leaves.
 */
package com.zenbetra.protectlovehomenurse.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenbetra.protectlovehomenurse.widget.video.listener.SampleListener;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ZenbeTraVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Kept from the constructor, cast to Activity in playVideo and passed when entering or leaving
     * window full-screen.
     */
    private Context context;
    private OrientationUtils orientationUtils;
    /**
     * Set only in the onPrepared callback; together with paused it controls whether rotation
     * changes the full-screen state.
     */
    private boolean prepared;
    private boolean paused;

    public ZenbeTraVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
    }

    public ZenbeTraVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public ZenbeTraVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call releases the previous OrientationUtils and builds a new one, and context must be an
     * Activity for the cast below.
     */
    public void playVideo(String url, String name) {
        setUp(url, false, null, name);
        getTitleTextView().setVisibility(GONE);
        getTitleTextView().setText(name);
        getBackButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);

        //设置旋转
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils((Activity) context, this);

        // Rotation tracking starts off, so turning the device before the video loads does nothing.
        orientationUtils.setEnable(false);

        setIsTouchWiget(true);
        //关闭自动旋转
        setRotateViewAuto(false);
        setLockLand(true);
        setShowFullAnimation(false);
        setNeedLockFull(true);
        setSeekRatio(1);

        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                startWindowFullscreen(context, true, true);
            }
        });

        setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Enables orientation tracking only after the video is ready and marks it prepared
                // so onConfigurationChanged begins reacting.
                orientationUtils.setEnable(true);
                prepared = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Returns the screen to portrait after full-screen ends.
                    orientationUtils.backToProtVideo();
                }
            }
        });

        setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // A locked player turns orientation tracking off, so rotating cannot move it in or
                // out of full-screen.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Playback starts only after every callback is attached, so onPrepared reaches the
        // listener above.
        startPlayLogic();
    }

    /**
     * The drawable and bitmap overloads wrap the image in a center-cropped ImageView built on the
     * stored context.
     */
    public void setThumbImageView(@DrawableRes int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(resId);
        super.setThumbImageView(imageView);
    }

    public void setThumbImageView(Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        super.setThumbImageView(imageView);
    }

    public void setThumbImageView(ImageView thumbImageView) {
        super.setThumbImageView(thumbImageView);
    }

    public void resume() {
        paused = false;
        onVideoResume();
    }

    public void pause() {
        paused = true;
        onVideoPause();
    }

    /**
     * Releases every GSY video, not only this one, then drops the orientation listener, so
     * playVideo must run again before rotation is handled.
     */
    public void releasePlayer() {
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Example: the video is prepared and playing, and the device turns to landscape while not
        // full-screen, so the window goes full-screen. Turning back to portrait while full-screen
        // leaves it and enables tracking again. A paused or unprepared player ignores rotation.
        if (prepared && !paused) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                if (!isIfCurrentIsFullscreen()) {
                    startWindowFullscreen(context, true, true);
                }
            } else {
                if (isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(context);
                }
                if (orientationUtils != null)
                    orientationUtils.setEnable(true);
            }
        }
    }

    public boolean handleBackPress() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull reports whether it left a full-screen window, and the negation makes
        // true mean the back press was not used here and the caller should handle it.
        return !StandardGSYVideoPlayer.backFromWindowFull(context);
    }

}
