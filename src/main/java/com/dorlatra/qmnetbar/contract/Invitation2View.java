/*
 * Receives an Invitation2Bean page with an isRefresh flag, then complete, or showError.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Invitation2Bean;

public interface Invitation2View {
    void showList(Invitation2Bean data, boolean isRefresh);

    void complete();

    void showError();
}
