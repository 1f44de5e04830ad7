/*
 * Keeps nothing: the constructor receives the injected Context and ApiClient and discards them.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

/**
 * 视频播放页的 presenter：播放由播放器自己完成，这里没有要做的请求。
 */
public class VideoPlayPresenter {

    public VideoPlayPresenter(Context context, ApiClient apiClient) {
    }
}
