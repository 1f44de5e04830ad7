/*
 * Receives one GroupSaleDetail to show, or onLoadFailed when loading it fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.GroupSaleDetail;

/** 拼团详情。 */
public interface GroupSaleDetailView {
    void showDetail(GroupSaleDetail detail);

    void onLoadFailed();
}
