/*
 * Refreshes the signed-in user's account for the main screen. loadUserInfo does nothing when no
 * user is signed in. Otherwise it fetches the account by user name, saves it, and posts it on the
 * default EventBus for other screens. It holds no view, so detachView only cancels a pending
 * request.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The main screen: refreshes the signed-in user's account when it opens and posts it to the tabs.
 */
public class MainPresenter {
    private final ApiClient apiClient;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MainPresenter(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void loadUserInfo() {
        if (!AppUtils.isUserLoggedIn()) {
            return;
        }
        subscriptions.add(apiClient.getUserInfo(UserInfo.getInstance().getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // An answer that comes after a sign-out (or another sign-in) is not saved.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())
                                && userInfo.getUserName().equals(UserInfo.getInstance().getUserName())) {
                            UserInfo.saveUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so a failed refresh leaves the stored UserInfo as it
                    // was and posts nothing.
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    public void detachView() {
        subscriptions.clear();
    }
}
