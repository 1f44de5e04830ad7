/*
 * Runnable that GattCallback posts after service discovery; it reaches the manager through the
 * callback and calls onServicesReady.
 */
package com.tormeren.sdk.android;

class ServicesReadyTask implements Runnable {
    final GattCallback gattCallback;

    ServicesReadyTask(GattCallback callback) {
        this.gattCallback = callback;
    }

    @Override
    public void run() {
        gattCallback.manager.onServicesReady();
    }
}
