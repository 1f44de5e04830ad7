/*
 * Two callbacks each carry a GameBean from a separate request; complete, onLoadFinished and
 * onRetry carry no data and only drive the screen's loading state.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.GameBean;

public interface GameView {
    /** The over-night check's answer. */
    void onGameLoaded(GameBean gameBean);

    /** The home page's data: banner, server lists, over-night state and popup ad. */
    void onGameDataLoaded(GameBean gameBean);

    void complete();

    void onLoadFinished();

    void onRetry();
}
