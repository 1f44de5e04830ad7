package com.dorlatra.qmnetbar.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The standard player view: thumb image (ia), setting the video (a(url, title)) and the state
 * listener (a(a_2)). Tapping the thumb starts the video.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView ia;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ia = thumbImageView;
    }

    public void a(String url, String title) {
        setUp(url, SCREEN_WINDOW_NORMAL, title);
    }

    public void a(a_2 listener) {
        stateListener = listener;
    }
}
