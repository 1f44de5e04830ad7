/*
 * Runs the VIP purchase in two stages. startPurchase calls PayHelper.pay off the main thread, and
 * only a true result leads to upgrade. upgrade tells the server, then reloads the user's info,
 * saves it, posts it and a fixed success string on EventBus, and asks the attached view to redraw
 * its VIP state. Toasts report failures even with no view attached.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.PrivilegeUpgradeView;
import com.dorlatra.qmnetbar.pay.PayHelper;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 开通电脑游戏VIP：先支付，支付成功后向服务器升级（GameUpgrade.aspx），再读回用户信息里的会员状态。
 */
public class PrivilegeUpgradePresenter {
    /**
     * Product id handed to PayHelper.pay for this purchase.
     */
    static final String PRODUCT_VIP = "VIP";
    private final Context context;
    private final ApiClient apiClient;
    private PrivilegeUpgradeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PrivilegeUpgradePresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(PrivilegeUpgradeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void startPurchase() {
        // fromCallable lets the blocking pay call run on an IO thread. A thrown exception reaches
        // the error toast, not the "not paid" toast.
        subscriptions.add(Observable.fromCallable(() -> PayHelper.pay(context, PRODUCT_VIP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paid -> {
                    if (paid) {
                        upgrade(UserInfo.getInstance().getUserName());
                    } else {
                        ToastUtils.show("支付未完成，未开通VIP");
                    }
                }, e -> ToastUtils.show("支付失败，请稍后再试")));
    }

    /** 已支付：向服务器升级，成功后重新读取用户信息（其中有会员状态）。 */
    void upgrade(final String userName) {
        subscriptions.add(apiClient.upgrade(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> {
                    ToastUtils.show(result.getMessage());
                    return result.getSuccess() == 1;
                })
                .observeOn(Schedulers.io())
                .flatMap(result -> apiClient.getUserInfo(userName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    UserInfo.saveUserInfo(info);
                    EventBus.getDefault().post(info);
                    EventBus.getDefault().post("GET_GRAGDE_SUCCESS");
                    if (view != null) {
                        view.updateVipState();
                    }
                }, e -> ToastUtils.show("网络错误，请稍后再试")));
    }
}
