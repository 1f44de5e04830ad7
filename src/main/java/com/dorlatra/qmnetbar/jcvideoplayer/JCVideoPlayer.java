package com.dorlatra.qmnetbar.jcvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player under the names its code calls, on the served JiaoZi player (cn.jzvd),
 * which does the playing. Reports its state changes to an a_2 listener.
 */
public class JCVideoPlayer extends JZVideoPlayerStandard {

    /** State listener: a() completed, b() error, c() playing, onPause() paused, onPrepare() preparing. */
    public interface a_2 {
        void a();

        void b();

        void c();

        void onPause();

        void onPrepare();
    }

    a_2 stateListener;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases every player; the same as releaseAllVideos(). */
    public static void o() {
        releaseAllVideos();
    }

    public void pause() {
        if (currentState == CURRENT_STATE_PLAYING) {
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
        if (stateListener != null) stateListener.c();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (stateListener != null) stateListener.onPause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (stateListener != null) stateListener.a();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (stateListener != null) stateListener.b();
    }
}
