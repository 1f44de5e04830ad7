/*
 * Runs the accounts screen's three requests on the io scheduler and delivers each answer on the
 * main thread to the attached AccountListView. All three use the user name from UserInfo. Bind and
 * unbind share one handler, change, so both answers reach onBindResult and both failures reach
 * showError. Every subscription goes into one CompositeSubscription, which detachView clears after
 * it drops the view. attachView must come before a load for any result to be shown.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.AccountListView;
import com.dorlatra.qmnetbar.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** The signed-in user's third-party accounts: list, bind (with the user's password), unbind. */
public class AccountListPresenter {
    final Context context;
    final ApiClient apiClient;
    final CompositeSubscription subscriptions = new CompositeSubscription();
    AccountListView view;

    public AccountListPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(AccountListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear unsubscribes pending calls but leaves the set usable, so the same presenter can be
        // attached and loaded again.
        subscriptions.clear();
    }

    public void loadAccounts() {
        subscriptions.add(apiClient.getSSOLoginList(UserInfo.getInstance().getUserName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The null check covers an answer that arrives after detachView has already
                    // dropped the view.
                    if (view != null) view.showAccounts(data);
                }, e -> {
                    if (view != null) view.showError();
                }));
    }

    public void bind(String openId, String password, int ssoType) {
        change(apiClient.bindSSoLogin(UserInfo.getInstance().getUserName(), openId, password, ssoType));
    }

    public void unbind(String openId, int ssoType) {
        String userName = UserInfo.getInstance().getUserName();
        // The last argument is md5WithSalt over the user name, openId and ssoType joined as text;
        // for example "bob", "x1" and 2 give "bobx12".
        change(apiClient.unBind(userName, openId, ssoType, AppUtils.md5WithSalt(userName + openId + ssoType)));
    }

    /**
     * Shared by bind and unbind: it subscribes to the given call on io and routes its answer to
     * onBindResult on the main thread.
     */
    void change(Observable<Common> call) {
        subscriptions.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) view.onBindResult(data);
                }, e -> {
                    if (view != null) view.showError();
                }));
    }
}
