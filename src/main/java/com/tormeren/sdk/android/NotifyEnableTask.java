/*
 * Runnable that GattCallback posts after service discovery; it reaches the manager through the
 * callback and enables notifications.
 */
package com.tormeren.sdk.android;

class NotifyEnableTask implements Runnable {
    final GattCallback gattCallback;

    NotifyEnableTask(GattCallback callback) {
        this.gattCallback = callback;
    }

    @Override
    public void run() {
        gattCallback.manager.enableNotifications();
    }
}
