// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer): only the members this app calls. Not the real library.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the full-screen lock button is tapped; lock is the new state.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
