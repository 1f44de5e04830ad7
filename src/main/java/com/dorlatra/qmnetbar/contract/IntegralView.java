/*
 * onOverNightCheck hands back the GameBean answer together with the gameId it was checked for.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.GameBean;

public interface IntegralView {
    void onOverNightCheck(GameBean resultBean, int gameId);

    void complete();

    void onLoadFailed();
}
