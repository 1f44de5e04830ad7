package com.dorlatra.qmnetbar.view;

/** 视频播放页：没有由 presenter 回调的内容。 */
public interface VideoPlayView {
}
