/*
 * Returns the JiaoZi player that is current, cast to JCVideoPlayer, or null when there is none or
 * when it belongs to another player class.
 */
package com.dorlatra.qmnetbar.jcvideoplayer;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/** The player that is playing now, if it is one of the app's players. */
public class JCVideoPlayerManager {
    public static JCVideoPlayer getCurrentPlayer() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        return current instanceof JCVideoPlayer ? (JCVideoPlayer) current : null;
    }
}
