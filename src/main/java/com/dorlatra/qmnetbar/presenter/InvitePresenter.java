/*
 * Backs the invite-code screen. loadInviteInfo reads the screen's text, and submitInviteCode sends
 * the signed-in user's name together with the typed code. Results reach an attached InviteView on
 * the main thread. detachView drops the view and cancels any requests still running.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.InviteView;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 填写邀请码：读取说明，提交邀请码。提交未成功时只提示服务器的说明。
 */
public class InvitePresenter {
    private final ApiClient apiClient;
    private InviteView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public InvitePresenter(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(InviteView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void loadInviteInfo() {
        subscriptions.add(apiClient.getInviteWndInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (view != null) {
                        view.showInviteInfo(info);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }

    /**
     * The code is sent exactly as given, and the user name is read from the UserInfo singleton at
     * the moment of the call.
     */
    public void submitInviteCode(String inviteCode) {
        subscriptions.add(apiClient.inviteReg(UserInfo.getInstance().getUserName(), inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view == null) {
                        return;
                    }
                    // Only a success value of exactly 1 counts. Any other value ends the view's
                    // busy state and shows the server's message as a toast, with no success
                    // callback.
                    if (result.getSuccess() == 1) {
                        view.onInviteSuccess(result);
                    } else {
                        view.complete();
                        ToastUtils.show(result.getMessage());
                    }
                }, e -> {
                    // A network or parse error takes the same onLoadFailed path as a failed info
                    // load.
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
