/*
 * Narrows the inherited group-sale list to the signed-in user's own groups. It does this by
 * feeding getMyGroupLists, filtered by flag, into the inherited load.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

/**
 * 我的拼团：同一接口，按 Flag（类型）筛选当前用户参加的拼团。
 */
public class MyGroupSaleListPresenter extends GroupSaleListPresenter {

    public MyGroupSaleListPresenter(Context context, ApiClient apiClient) {
        super(context, apiClient);
    }

    public void getGroupSaleList(int page, int limit, String flag) {
        String userName = UserInfo.getInstance().getUserName();
        // The second argument is true only for page 0.
        load(apiClient.getMyGroupLists(userName, page, limit, flag, AppUtils.md5WithSalt(userName)), page == 0);
    }
}
