/*
 * Callbacks for the group-order screen: the delivery address, the group offer info and the commit
 * answer as a Common, plus one failure callback.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.GroupMBInfo;
import com.dorlatra.qmnetbar.bean.ReceiveAdressBean;

/** 提交拼团订单：收货地址、可发起的套餐与提交结果。 */
public interface CommitGroupView {
    void showAdress(ReceiveAdressBean adress);

    void showGroupInfo(GroupMBInfo info);

    void onCommitResult(Common result);

    void onLoadFailed();
}
