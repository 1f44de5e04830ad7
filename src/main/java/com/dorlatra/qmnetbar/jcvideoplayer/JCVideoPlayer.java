/*
 * Extends the JiaoZi standard player so that each state change is also passed to an optional
 * listener. Every override calls the superclass first, so the player's own UI and state are
 * updated before the listener runs. pause acts only while the player is playing and goes through
 * onStatePause, so the listener hears pauses from this method the same way as pauses from the
 * player's own controls.
 */
package com.dorlatra.qmnetbar.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player under the names its code calls, on the served JiaoZi player (cn.jzvd),
 * which does the playing. Reports its state changes to a StateListener.
 */
public class JCVideoPlayer extends JZVideoPlayerStandard {

    /**
     * State listener: onComplete() completed, onError() error, onPlaying() playing, onPause()
     * paused, onPrepare() preparing.
     */
    public interface StateListener {
        void onComplete();

        void onError();

        void onPlaying();

        void onPause();

        void onPrepare();
    }

    /**
     * Package-private and may be null; JCVideoPlayerStandard.setStateListener sets it, and every
     * callback below checks it for null.
     */
    StateListener stateListener;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        // In any other state, such as preparing or already paused, the call does nothing.
        if (currentState == CURRENT_STATE_PLAYING) {
            // Pauses the shared media engine first, then updates this view's state so that the
            // listener receives onPause.
            JZMediaManager.pause();
            onStatePause();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (stateListener != null) stateListener.onPrepare();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (stateListener != null) stateListener.onPlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (stateListener != null) stateListener.onPause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (stateListener != null) stateListener.onComplete();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (stateListener != null) stateListener.onError();
    }
}
