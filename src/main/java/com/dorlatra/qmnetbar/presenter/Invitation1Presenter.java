/*
 * Loads the invitation info for one screen and hands it to an attached Invitation1View. A caller
 * attaches the view, calls loadInfo, and detaches when the screen goes away. The request runs on
 * an IO thread and its answer arrives on the main thread.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.Invitation1View;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 邀请好友：读取规则与分享内容。
 */
public class Invitation1Presenter {
    private final Context context;
    private final ApiClient apiClient;
    private Invitation1View view;
    /**
     * Collects each request that loadInfo starts, so one clear in detachView cancels them all.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Invitation1Presenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(Invitation1View view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void loadInfo() {
        subscriptions.add(apiClient.getInvitation1Infos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The view may have been detached while the request was running, so it is
                    // checked again when the answer arrives.
                    if (view != null) {
                        view.showInfo(info);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
