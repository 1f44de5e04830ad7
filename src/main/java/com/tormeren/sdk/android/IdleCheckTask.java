/*
 * Runnable that starts a scan only when the manager is not linked and its state is 0, so it does
 * nothing in any other state.
 */
package com.tormeren.sdk.android;

class IdleCheckTask implements Runnable {
    final GamepadBleManager manager;

    IdleCheckTask(GamepadBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!this.manager.linked && this.manager.state == 0) {
            this.manager.startScan();
        }
    }
}
