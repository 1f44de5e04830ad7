/*
 * Holds the Context and ApiClient it is built with and offers no methods, so nothing is requested
 * through it.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

/**
 * 资讯详情页随 Intent 带来整条资讯（"Information"），这里没有要向服务器取的东西。
 */
public class InfoDetailPresenter {
    private final Context context;
    private final ApiClient apiClient;

    public InfoDetailPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }
}
