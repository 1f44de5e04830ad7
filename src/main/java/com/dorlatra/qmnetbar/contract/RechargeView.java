/*
 * Receives the RechargeInfo to show, then complete, or onLoadFailed when the request fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.RechargeInfo;

public interface RechargeView {
    void showRechargeInfo(RechargeInfo info);

    void complete();

    void onLoadFailed();
}
