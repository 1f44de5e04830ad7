/*
 * Pages through the signed-in user's submitted short videos of one type and gives each page to a
 * ShortVideoTypeView. detachView clears running requests and nulls the view, so a page that
 * arrives late is ignored.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.ShortVideoTypeView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 一种类型的短视频提交历史，按页读取 GetVideoHistory。
 */
public class ShortVideoHistoryPresenter {
    private final ApiClient apiClient;
    private ShortVideoTypeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ShortVideoHistoryPresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(ShortVideoTypeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getShortVideoList(int type, final int page, int limit) {
        String userName = UserInfo.getInstance().getUserName();
        // The hash is md5WithSalt of the user name joined with the type as text, so "abc" and 3
        // give "abc3". Only history.getVideoList() reaches the view, and the flag is true only for
        // page 0.
        subscriptions.add(apiClient.getVideoHistory(userName, type, AppUtils.md5WithSalt(userName + type), page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(history -> {
                    if (view != null) {
                        view.showList(history.getVideoList(), page == 0);
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
