/*
 * Runnable that, about once a second, sends an empty message to the manager's refreshHandler until
 * polling is stopped or no retries remain.
 */
package com.tormeren.sdk.android;

class PollingTask implements Runnable {
    final GamepadBleManager manager;

    PollingTask(GamepadBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Both exit conditions are checked before each sleep, and the sleep blocks the thread
        // running this loop. An interrupt only prints and does not end the loop, so the last
        // message can go out about a second after stopped is set.
        while (true) {
            if (this.manager.stopped || this.manager.retryCount <= 0) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.manager.refreshHandler.sendEmptyMessage(0);
        }
    }
}
