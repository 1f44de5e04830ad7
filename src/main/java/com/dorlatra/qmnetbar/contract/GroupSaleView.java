/*
 * Has one callback, onTabSelected, which is given the position of the chosen tab.
 */
package com.dorlatra.qmnetbar.contract;

/** 团购主页：两个标签页。 */
public interface GroupSaleView {
    void onTabSelected(int position);
}
