/*
 * showInviteInfo carries the invite window's data and onInviteSuccess carries the submit answer;
 * complete and onLoadFailed end a request.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.InviteWndInfo;

public interface InviteView {
    void showInviteInfo(InviteWndInfo result);

    void onInviteSuccess(Common result);

    void complete();

    void onLoadFailed();
}
