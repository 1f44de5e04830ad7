/*
 * Fetches the information page's category tabs and passes the response's data to the attached
 * InformationView on the main thread; failures go to showError. The request is tracked so
 * detachView cancels it, and an answer arriving with no view is dropped.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.InformationView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资讯页的分类标签，由服务器给出。
 */
public class InformationPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private InformationView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public InformationPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(InformationView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /**
     * Each call starts a new request; calling twice delivers the tabs twice.
     */
    public void getTabs() {
        subscriptions.add(apiClient.getInformationTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (view != null) {
                        // No null or empty check is made, so the view receives whatever getData()
                        // returns.
                        view.showTabs(info.getData());
                    }
                }, e -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
