/*
 * Reads the signed-in user's apprentices one page at a time and gives each page to an
 * Invitation2View. The user name is taken from the UserInfo singleton at call time. The request
 * also carries AppUtils.md5WithSalt of that name and a fixed query type of 0.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.Invitation2View;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的师徒：按页读取徒弟与进贡的魔币（QueryType 0）。
 */
public class Invitation2Presenter {
    private final Context context;
    private final ApiClient apiClient;
    private Invitation2View view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Invitation2Presenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(Invitation2View view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /**
     * page is final because the callbacks use it. showList gets page == 0 as its flag, so page 0
     * gives true and page 2 gives false.
     */
    public void getApprentices(final int page, int limit) {
        String userName = UserInfo.getInstance().getUserName();
        subscriptions.add(apiClient.getInvitation2Infos(userName, page, limit, 0, AppUtils.md5WithSalt(userName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) {
                        view.showList(data, page == 0);
                        // complete runs only after a successful page; on failure only showError
                        // runs.
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
