/*
 * Signs in by phone and password, or by a third-party profile. Both paths hand one Observable to
 * deliver, which runs it on an IO thread. The UserInfo or the failure is then reported to an
 * attached LoginView on the main thread.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.LoginView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Signs in with phone and password, or with a third-party account's profile (ssologin), and hands
 * the server's UserInfo to the view.
 */
public class LoginPresenter {
    final Context context;
    final ApiClient apiClient;
    final CompositeSubscription subscriptions = new CompositeSubscription();
    LoginView view;

    public LoginPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void login(String phone, String password) {
        deliver(apiClient.login(phone, password));
    }

    /** info carries the third-party open id as its user name, with nickname, avatar and sex. */
    public void ssoLogin(UserInfo info, int ssoType) {
        // ssoType is passed through unchanged to ssologin.
        deliver(apiClient.ssologin(info, ssoType));
    }

    /**
     * Each call is added to subscriptions, so detachView cancels any sign-in still in flight. A
     * result that arrives after detach is dropped by the null check on view.
     */
    void deliver(Observable<UserInfo> call) {
        subscriptions.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view != null) view.onLoginResult(data);
                }, e -> {
                    if (view != null) view.onLoadFailed();
                }));
    }
}
