/*
 * Receives the tabs to build, each one a MainInfo.MainBean, or showError.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.MainInfo;

import java.util.List;

public interface InformationView {
    void showTabs(List<MainInfo.MainBean> tabs);

    void showError();
}
