/*
 * Has one callback, initData, which takes no arguments, so the screen supplies the data itself.
 */
package com.dorlatra.qmnetbar.contract;

public interface GameListView {
    /** Shows the cached game list again. */
    void initData();
}
