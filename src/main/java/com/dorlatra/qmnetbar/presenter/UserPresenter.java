/*
 * Backs the user centre. requestUserInfo refreshes the signed-in account on the io scheduler,
 * saves it and posts it on the default EventBus, then tells the view to stop its refresh whether
 * the call worked or not. The open methods start a screen only for a signed-in user and send
 * everyone else to LoginActivity. detachView drops the view and cancels a pending refresh.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.ui.activity.CoinsDetailActivity;
import com.dorlatra.qmnetbar.ui.activity.LoginActivity;
import com.dorlatra.qmnetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.qmnetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.view.UserView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The user centre (UserActivity and UserFragment): refreshes the signed-in user from the server
 * (saved and posted on EventBus) and opens the screens behind its header, buttons and rows; a
 * signed-out user is sent to LoginActivity instead.
 */
public class UserPresenter {
    final Context context;
    final ApiClient apiClient;
    final CompositeSubscription subscriptions = new CompositeSubscription();
    UserView view;

    public UserPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(UserView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void requestUserInfo() {
        // When the user is signed out, nothing is requested and view.complete is not called
        // either.
        if (!AppUtils.isUserLoggedIn()) return;
        // Captured before the request, so the answer can be compared with whoever is signed in
        // when it arrives.
        String userName = UserInfo.getInstance().getUserName();
        subscriptions.add(apiClient.getUserInfo(userName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An answer that comes after a sign-out (or another sign-in) is not saved.
                    if (data.getSuccess() == 1 && userName.equals(UserInfo.getInstance().getUserName())) {
                        UserInfo.saveUserInfo(data);
                        EventBus.getDefault().post(data);
                    }
                    // complete runs after a rejected answer as well as a saved one, and the error
                    // path does the same, so every request that was sent ends the refresh while
                    // the view is attached.
                    if (view != null) view.complete();
                }, e -> {
                    if (view != null) view.complete();
                }));
    }

    public void toLogin() {
        AppUtils.startActivity(context, LoginActivity.class);
    }

    public void exitLogin() {
        // A signed-out user is taken to sign-in; a signed-in user is asked by the view to confirm.
        if (!AppUtils.isUserLoggedIn()) {
            toLogin();
        } else if (view != null) {
            view.showExitDialog();
        }
    }

    public void openGrade() {
        open(PrivilegeUpgradeActivity.class);
    }

    /** "我的魔币": the coin records. */
    public void openMoney() {
        open(CoinsDetailActivity.class);
    }

    public void openSetting() {
        open(MyUserInfoActivity.class);
    }

    /** The button beside the coin count: recharge. */
    public void openRecharge() {
        open(RechargeActivity.class);
    }

    /**
     * Shared gate for the menu entries. Sign-in is checked at tap time, so a user who signed out
     * elsewhere is sent to LoginActivity.
     */
    void open(Class<?> screen) {
        if (AppUtils.isUserLoggedIn()) {
            AppUtils.startActivity(context, screen);
        } else {
            toLogin();
        }
    }
}
