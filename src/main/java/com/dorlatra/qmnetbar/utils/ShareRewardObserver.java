/*
 * Handles the addCoins reply after a share. It shows the server message, stores the current time
 * as the user's share flag when success is 1, and posts refresh_userinfo on EventBus for any
 * non-null reply.
 */
package com.dorlatra.qmnetbar.utils;

import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

final class ShareRewardObserver implements Observer<Common> {
    final CompositeSubscription subscription;

    ShareRewardObserver(CompositeSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onCompleted() {
        // Unsubscribing on completion releases the request subscription that ShareHelper created.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Common common) {
        if (common != null) {
            ToastUtils.show(common.getMessage());
            if (common.getSuccess() == 1) {
                // reportShare compares this timestamp with isSameDay to skip a second reward
                // request on the same day.
                PreferenceStore.getInstance().putString("share_flag_" + UserInfo.getSPUserName(), System.currentTimeMillis() + "");
            }
            //刷新最新的用户信息
            EventBus.getDefault().post("refresh_userinfo");
        }
    }
}
