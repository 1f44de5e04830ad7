package com.tormeren.sdk.android;

/**
 * Wraps retryConnection so it can be posted or run on another thread.
 */
class RetryTask implements Runnable {
    final GamepadBleManager service;

    RetryTask(GamepadBleManager ble) {
        this.service = ble;
    }

    @Override
    public void run() {
        this.service.retryConnection();
    }
}
