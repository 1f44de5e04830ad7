/*
 * Loads pages of one information category through ApiClient.getInformationList and hands each list
 * to the attached InformationItemView on the main thread. The public entry always sends an empty
 * keyword; load and the fields are package-visible, so other code in this package can drive the
 * same delivery path with a keyword.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.contract.InformationItemView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 一个资讯分类的列表，按页读取；start 是页号。
 */
public class InformationItemPresenter {
    final Context context;
    final ApiClient apiClient;
    InformationItemView view;
    final CompositeSubscription subscriptions = new CompositeSubscription();

    public InformationItemPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(InformationItemView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getInformationList(int start, int limit, String code) {
        // Arguments are reordered here: getInformationList(0, 20, c) becomes load(c, "", 0, 20).
        load(code, "", start, limit);
    }

    void load(String code, String keyword, final int page, int limit) {
        subscriptions.add(apiClient.getInformationList(code, keyword, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (view != null) {
                        // page == 0 is the refresh flag; complete() follows only on success, while
                        // failure calls showError alone.
                        view.showList(list, page == 0);
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
