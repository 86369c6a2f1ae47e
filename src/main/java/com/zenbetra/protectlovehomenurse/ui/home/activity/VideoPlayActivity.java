/*
 * Plays one video in a ZenbeTraVideoPlayer, taking the video url and course name from the
 * launching intent. It ties the player to the activity's lifecycle: the player resumes and pauses
 * along with the activity, receives every configuration change the activity gets, and is released
 * when the activity is destroyed.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.content.res.Configuration;

import butterknife.BindView;

import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.SimpleActivity;
import com.zenbetra.protectlovehomenurse.widget.video.ZenbeTraVideoPlayer;

/**
 * 视频播放
 */

public class VideoPlayActivity extends SimpleActivity {
    @BindView(R.id.videoPlay)
    ZenbeTraVideoPlayer videoPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The video url and course name are read from the launching intent's extras, under these
        // two keys.
        String url=getIntent().getExtras().getString("BUNDLE_STR_KEY");
        String courseName=getIntent().getExtras().getString("BUNDLE_STR_NEW_KEY");
        videoPlay.playVideo(url,courseName);
    }

    @Override
    protected void onResume() {
        videoPlay.resume();
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the player can react to the new configuration.
        videoPlay.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        videoPlay.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released here, after the last pause, so the player does not outlive the activity.
        videoPlay.releasePlayer();
        super.onDestroy();
    }
}
