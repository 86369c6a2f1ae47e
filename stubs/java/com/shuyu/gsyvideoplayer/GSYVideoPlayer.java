// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer): only the members this app calls. Not the real library.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

/**
 * A player view on Android's VideoView (MediaPlayer): the video, a cover (thumb) until it is
 * ready, a top bar with back button and title, a full-screen button and, in full screen, a lock
 * button. Full screen moves this view into the activity's content view and back.
 */
public class GSYVideoPlayer extends FrameLayout {

    /** The player that plays now (releaseAllVideos stops it). */
    private static GSYVideoPlayer sPlaying;
    /** The player shown full screen (backFromWindowFull puts it back). */
    private static GSYVideoPlayer sFullscreen;

    protected VideoView mVideoView;
    protected FrameLayout mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;

    protected String mUrl;
    protected Object[] mObjects;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    private boolean mPlaying;
    private boolean mPausedByCaller;

    private ViewGroup mOriginParent;
    private int mOriginIndex;
    private ViewGroup.LayoutParams mOriginLayoutParams;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        topBar.addView(mTitleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub, locking only flips the flag and tells the listener, and the other
                // controls stay usable; GSYVideoPlayer also hides its controls while locked.
                mLockCurScreen = !mLockCurScreen;
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mThumbImageViewLayout.setVisibility(GONE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mObjects);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlaying = false;
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mObjects);
                }
            }
        });
        // 出错时不弹系统对话框
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlaying = false;
                return true;
            }
        });
    }

    /**
     * Keeps the URL; objects[0], when given, is the title. cacheWithPlay and cachePath are not
     * used by the stand-in.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        mUrl = url;
        mObjects = objects;
        if (objects != null && objects.length > 0 && objects[0] != null) {
            mTitleTextView.setText(objects[0].toString());
        }
        return true;
    }

    /**
     * Starts playing the URL given to setUp (onClickStartError without one).
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mObjects);
            }
            return;
        }
        if (sPlaying != null && sPlaying != this) {
            sPlaying.releaseVideo();
        }
        sPlaying = this;
        mPlaying = true;
        mPausedByCaller = false;
        mVideoView.setVideoPath(mUrl);
        mVideoView.start();
    }

    public void onVideoPause() {
        if (mPlaying && !mPausedByCaller) {
            mVideoView.pause();
            mPausedByCaller = true;
        }
    }

    public void onVideoResume() {
        if (mPausedByCaller) {
            mPausedByCaller = false;
            mVideoView.start();
        }
    }

    private void releaseVideo() {
        mVideoView.stopPlayback();
        mPlaying = false;
        mPausedByCaller = false;
    }

    /**
     * Stops and releases the player that plays now.
     */
    public static void releaseAllVideos() {
        if (sPlaying != null) {
            sPlaying.releaseVideo();
            sPlaying = null;
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Touch gestures (seek, volume, brightness) are not in the stand-in. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Rotation follows OrientationUtils only. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /**
     * Ignored here, while GSYVideoPlayer keeps the player in landscape once it goes full screen.
     */
    public void setLockLand(boolean lockLand) {
    }

    /** Full screen opens without animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Shows the lock button while in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Ignored, since this stub has no touch seeking; GSYVideoPlayer scales swipe seeking by this
     * ratio.
     */
    public void setSeekRatio(float seekRatio) {
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Moves this player into the activity's content view, filling it; actionBar and statusBar
     * hide the action bar and the status bar meanwhile.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Moves and returns this same view, where GSYVideoPlayer builds and returns a new
        // full-screen player, so calls on the result here also act on the inline player.
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        Activity activity = (Activity) context;
        mHideActionBar = actionBar;
        mHideStatusBar = statusBar;
        showBars(activity, false);
        int position = mVideoView.getCurrentPosition();
        boolean playing = mVideoView.isPlaying();
        mOriginParent = (ViewGroup) getParent();
        if (mOriginParent != null) {
            mOriginIndex = mOriginParent.indexOfChild(this);
            mOriginLayoutParams = getLayoutParams();
            mOriginParent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        sFullscreen = this;
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        keepPlaying(position, playing);
        return this;
    }

    /**
     * Puts the full-screen player back where it was; false when no player is full screen.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = sFullscreen;
        if (player == null || !player.mIfCurrentIsFullscreen) {
            return false;
        }
        sFullscreen = null;
        int position = player.mVideoView.getCurrentPosition();
        boolean playing = player.mVideoView.isPlaying();
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        if (player.mOriginParent != null) {
            player.mOriginParent.addView(player, player.mOriginIndex, player.mOriginLayoutParams);
        }
        player.mIfCurrentIsFullscreen = false;
        player.mLockCurScreen = false;
        player.mLockScreen.setVisibility(GONE);
        player.showBars((Activity) context, true);
        player.keepPlaying(position, playing);
        if (player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onQuitFullscreen(player.mUrl, player.mObjects);
        }
        return true;
    }

    // 视图换了父布局后，VideoView 重新打开视频：接着原来的位置播放
    private void keepPlaying(int position, boolean playing) {
        if (position > 0) {
            mVideoView.seekTo(position);
        }
        if (playing) {
            mVideoView.start();
        }
    }

    private void showBars(Activity activity, boolean show) {
        if (mHideActionBar && activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                if (show) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
        if (mHideStatusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
