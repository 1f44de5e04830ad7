/*
 * Fetches one page of coin records per call through ApiClient on the io scheduler and passes it to
 * the attached view on the main thread. detachView drops the view and clears pending requests, so
 * answers that come late are ignored.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.CoinDetailView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 魔币明细：按页读取收支记录（Flag 为空即全部）。
 */
public class CoinDetailPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private CoinDetailView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CoinDetailPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(CoinDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /**
     * page is final so the lambda can use it; limit is sent unchanged as the page size.
     */
    public void getCoinDetail(final int page, int limit) {
        String userName = UserInfo.getInstance().getUserName();
        // The fourth argument is passed as an empty string, and the signature is md5WithSalt over
        // the user name alone.
        subscriptions.add(apiClient.getCoinDetail(userName, page, limit, "", AppUtils.md5WithSalt(userName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    if (view != null) {
                        // Pages count from 0, so only page 0 is shown as a refresh; page 2, for
                        // example, is appended.
                        view.showList(detail.getRecordList(), page == 0);
                        // complete runs only on success; on an error only showError is called, so
                        // the view must end its loading state there.
                        view.complete();
                    }
                }, e -> {
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
