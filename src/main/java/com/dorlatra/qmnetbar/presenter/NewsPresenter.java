/*
 * Holds only a NewsView between attachView and detachView. It makes no requests and keeps no
 * subscriptions, so detaching just drops the view.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.NewsView;

/**
 * 新闻页的地址由 EventBus 送到 NewsFragment，这里没有要向服务器取的东西。
 */
public class NewsPresenter {
    private final ApiClient apiClient;
    private NewsView view;

    public NewsPresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(NewsView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
