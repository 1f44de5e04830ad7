/*
 * Adds the two entry points that callers use: a two-argument setUp that always plays in the normal
 * inline window, and a setter for the listener.
 */
package com.dorlatra.qmnetbar.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard player view: thumb image (thumbImageView), setting the video (setUp(url, title))
 * and the state listener (setStateListener). Tapping the thumb starts the video.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        // SCREEN_WINDOW_NORMAL picks the inline window; a caller that needs another window mode
        // must call the superclass setUp directly.
        setUp(url, SCREEN_WINDOW_NORMAL, title);
    }

    public void setStateListener(StateListener listener) {
        // Replaces any previous listener, and passing null stops all callbacks.
        stateListener = listener;
    }
}
