package com.dorlatra.qmnetbar.ui.activity;

import com.dorlatra.qmnetbar.jcvideoplayer.JCVideoPlayer;

/**
 * Keeps isPlaying in step with the player. Only onPlaying() and onPrepare() set it true; every
 * other callback clears it.
 */
class VideoPlayStateListener implements JCVideoPlayer.StateListener {
    final VideoPlayActivity activity;

    VideoPlayStateListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onComplete() {
        activity.isPlaying = false;
    }

    @Override
    public void onError() {
        activity.isPlaying = false;
    }

    @Override
    public void onPlaying() {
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
