package com.tormeren.sdk.android;

class DisconnectTask implements Runnable {
    final GamepadBleManager service;

    DisconnectTask(GamepadBleManager ble) {
        this.service = ble;
    }

    /**
     * 通知监听器未连接，并停止扫描蓝牙
     */
    @Override
    public void run() {
        // The listener hears "not linked" before scanning stops.
        if (this.service.statusListener != null) {
            this.service.statusListener.valueChangedHandler(false);
        }
        this.service.stopScan();
    }
}
