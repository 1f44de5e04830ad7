/*
 * Has one callback, updateVipState, which asks the screen to update the VIP state it shows.
 */
package com.dorlatra.qmnetbar.contract;

public interface PrivilegeUpgradeView {
    void updateVipState();
}
