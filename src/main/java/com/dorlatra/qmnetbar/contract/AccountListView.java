/*
 * AccountListPresenter calls showAccounts after loading, onBindResult for both bind and unbind
 * answers, and showError when any request fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.LoginDate;

/** The third-party accounts screen: the bound list and the answers to bind and unbind. */
public interface AccountListView {
    void showAccounts(LoginDate data);

    void onBindResult(Common data);

    void showError();
}
