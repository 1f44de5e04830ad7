/*
 * Fetches a GameBean and hands it, together with the caller's gameId, to the attached IntegralView
 * on the main thread; failures arrive as onLoadFailed. gameId is never sent to the server, only
 * carried back to onOverNightCheck. detachView cancels the request and nulls the view.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.IntegralView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 网页里的包夜入口：向服务器查询包夜活动是否还在，结果交给页面。
 */
public class IntegralPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private IntegralView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IntegralPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(IntegralView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void checkOverNight(final int gameId) {
        // The same getGameBean call GamePresenter makes, here with a fixed flag.
        subscriptions.add(apiClient.getGameBean("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (view != null) {
                        // The view hears the request ended before it gets the bean.
                        view.complete();
                        view.onOverNightCheck(bean, gameId);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
