/*
 * Receives one Invitation1Bean to show, or onLoadFailed when loading fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Invitation1Bean;

public interface Invitation1View {
    void showInfo(Invitation1Bean info);

    void onLoadFailed();
}
