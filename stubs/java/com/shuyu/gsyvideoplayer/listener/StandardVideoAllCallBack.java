// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer): only the members this app calls. Not the real library.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events; url and objects are the ones given to setUp.
 */
public interface StandardVideoAllCallBack {

    /** The video is ready and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** Start was asked for without a URL. */
    void onClickStartError(String url, Object... objects);

    /** The player left full screen. */
    void onQuitFullscreen(String url, Object... objects);
}
