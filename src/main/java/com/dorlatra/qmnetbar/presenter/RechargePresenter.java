/*
 * Backs the recharge page. getRechargeInfos loads the banner and tiers for the signed-in user into
 * the RechargeView. recharge pays for one tier with PayHelper on an IO thread. After a successful
 * payment the presenter calls no server; it shows a toast and posts "refresh_userinfo" on EventBus
 * for whoever reloads the balance.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.RechargeInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.RechargeView;
import com.dorlatra.qmnetbar.pay.PayHelper;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 充值页：读取横幅与充值档位；购买一个档位走支付，支付成功后刷新用户信息（魔币由服务器到账）。
 */
public class RechargePresenter {
    private final Context context;
    private final ApiClient apiClient;
    private RechargeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public RechargePresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(RechargeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void getRechargeInfos() {
        subscriptions.add(apiClient.getRechargeInfos(UserInfo.getInstance().getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (view != null) {
                        // complete comes before showRechargeInfo, so the busy state ends before
                        // the tiers are drawn.
                        view.complete();
                        view.showRechargeInfo(info);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }

    public void recharge(final RechargeInfo.RechargeBean item) {
        // The tier's id is the product passed to pay, and its name appears in the success toast.
        subscriptions.add(Observable.fromCallable(() -> PayHelper.pay(context, item.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paid -> {
                    // complete runs whether or not payment went through, ending the busy state
                    // either way. The toasts and the event below run even if the view has been
                    // detached.
                    if (view != null) {
                        view.complete();
                    }
                    if (paid) {
                        ToastUtils.show("充值成功：" + item.getName());
                        EventBus.getDefault().post("refresh_userinfo");
                    } else {
                        ToastUtils.show("支付未完成，未充值");
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }));
    }
}
