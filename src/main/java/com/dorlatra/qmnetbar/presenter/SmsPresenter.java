/*
 * Wraps each SMS and password request from ApiClient in the same RxJava pipeline. run subscribes
 * on the io scheduler, delivers on the main thread, and routes the answer to the matching
 * SmsVerifyView callback, or to onLoadFailed on any error. attachView must come before the first
 * request. detachView clears the view and unsubscribes everything pending, so a screen that is
 * gone receives nothing.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.SmsVerifyView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * SMS code and password requests of SmsVerifyActivity and SetPassWordActivity. Setting a password
 * registers the verified phone with it; changing one resets the verified phone's password.
 */
public class SmsPresenter {
    final Context context;
    final ApiClient apiClient;
    /**
     * Holds every pending request so that detachView can cancel them all at once; clear leaves the
     * set usable for a later attach.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();
    SmsVerifyView view;

    public SmsPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(SmsVerifyView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void sendCode(String account, int type) {
        run(apiClient.sendVerifyCode(account, type), data -> view.onSendCodeResult(data));
    }

    public void verifyCode(String account, String code, int type) {
        // The signed-in name is read from the UserInfo singleton when the call is built, not when
        // it runs.
        run(apiClient.verifyCode(account, code, type, UserInfo.getInstance().getUserName()), data -> view.onVerifyCodeResult(data));
    }

    public void setPassword(String phone, String password) {
        run(apiClient.registByPhone(phone, password), data -> view.onSetPasswordResult(data));
    }

    public void resetPassword(String phone, String password) {
        run(apiClient.resetPassword(phone, password), data -> view.onResetPasswordResult(data));
    }

    public void changePassword(String userName, String phone, String password, int type) {
        // Sends the same reset request as resetPassword; only the view callback differs.
        run(apiClient.resetPassword(phone, password), data -> view.onChangePasswordResult(data));
    }

    <T> void run(Observable<T> call, Action1<T> onResult) {
        subscriptions.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Checked again at delivery, so a result that lands after detachView is
                    // dropped.
                    if (view != null) onResult.call(data);
                }, e -> {
                    if (view != null) view.onLoadFailed();
                }));
    }
}
