/*
 * Keeps the group-sale home screen's view and turns a refresh request into the string event
 * "REFRESH_GROUP_SALE_LIST" on the default EventBus, which reaches every String subscriber
 * registered when it is posted.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.GroupSaleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 团购主页。右上角按钮刷新两个列表。
 */
public class GroupSalePresenter {
    private GroupSaleView view;

    public GroupSalePresenter(Context context, ApiClient apiClient) {
    }

    public void attachView(GroupSaleView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** 两个列表都从第一页重新载入；当前标签页不变。 */
    public void refreshLists(int tab) {
        EventBus.getDefault().post("REFRESH_GROUP_SALE_LIST");
    }
}
