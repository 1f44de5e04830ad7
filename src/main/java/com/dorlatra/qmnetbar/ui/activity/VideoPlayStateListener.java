package com.dorlatra.qmnetbar.ui.activity;

import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;

/**
 * Keeps isPlaying in step with the player. Only c() and onPrepare() set it true; every other
 * callback clears it.
 */
class VideoPlayStateListener implements JCVideoPlayer.a_2 {
    final VideoPlayActivity activity;

    VideoPlayStateListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void a() {
        activity.isPlaying = false;
    }

    @Override
    public void b() {
        activity.isPlaying = false;
    }

    @Override
    public void c() {
        activity.isPlaying = true;
    }

    @Override
    public void onPause() {
        activity.isPlaying = false;
    }

    @Override
    public void onPrepare() {
        activity.isPlaying = true;
    }
}
