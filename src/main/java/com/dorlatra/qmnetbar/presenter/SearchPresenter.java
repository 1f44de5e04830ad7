/*
 * Searches by passing the keyword, page and limit unchanged to the inherited load, with an empty
 * string as the first argument.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

/**
 * 搜索资讯：与分类列表同一接口，按关键字（不分分类）按页读取。
 */
public class SearchPresenter extends InformationItemPresenter {
    public SearchPresenter(Context context, ApiClient apiClient) {
        super(context, apiClient);
    }

    public void search(String keyword, int page, int limit) {
        load("", keyword, page, limit);
    }
}
