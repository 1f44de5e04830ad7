package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

/**
 * 视频播放页的 presenter：播放由播放器自己完成，这里没有要做的请求。
 */
public class VideoPlayPresenter {
    private final Context context;
    private final ApiClient apiClient;

    public VideoPlayPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }
}
