/*
 * Sends a gift code for the current user to ApiClient.subExchangeCode and passes the server's
 * answer to the attached ExchangeGiftView on the main thread; failures arrive as onLoadFailed. The
 * request is tracked so detachView cancels it.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.ExchangeGiftView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 兑换礼包：把兑换码交给服务器，服务器说明兑换结果。
 */
public class ExchangeGiftPresenter {
    private final Context context;
    private final ApiClient apiClient;
    private ExchangeGiftView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ExchangeGiftPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(ExchangeGiftView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void exchange(String code) {
        // Read once and used both as a parameter and at the start of the signed text; user "u1"
        // with code "AB12" signs "u1AB12".
        String userName = UserInfo.getInstance().getUserName();
        subscriptions.add(apiClient.subExchangeCode(userName, code, AppUtils.md5WithSalt(userName + code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A view detached before the answer arrives gets neither call.
                    if (view != null) {
                        // The view hears that the request finished before it receives the result.
                        view.complete();
                        view.onExchangeResult(result);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
