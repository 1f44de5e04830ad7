package com.tormeren.sdk.android;

class IdleCheckTask implements Runnable {
    final GamepadBleManager service;

    IdleCheckTask(GamepadBleManager ble) {
        this.service = ble;
    }

    @Override
    public void run() {
        // Starts a scan only when not linked and state is 0, the value GattCallback sets on
        // disconnect.
        if (!this.service.linked && this.service.state == 0) {
            this.service.startScan();
        }
    }
}
