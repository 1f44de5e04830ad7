/*
 * Receives the whole GroupSaleList with an isRefresh flag for each load, plus showError and
 * complete.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.GroupSaleList;

/** 拼团列表（全部 / 我的）。 */
public interface GroupSaleListView {
    void showList(GroupSaleList groupSaleList, boolean isRefresh);

    void showError();

    void complete();
}
