/*
 * Runnable that calls the manager's retryConnection.
 */
package com.tormeren.sdk.android;

class RetryTask implements Runnable {
    final GamepadBleManager manager;

    RetryTask(GamepadBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.retryConnection();
    }
}
