/*
 * Runnable that tells the status listener the link is down and then stops scanning.
 */
package com.tormeren.sdk.android;

class DisconnectTask implements Runnable {
    final GamepadBleManager manager;

    DisconnectTask(GamepadBleManager manager) {
        this.manager = manager;
    }

    /**
     * 通知监听器未连接，并停止扫描蓝牙
     */
    @Override
    public void run() {
        if (this.manager.statusListener != null) {
            this.manager.statusListener.valueChangedHandler(false);
        }
        // Scanning stops even when no status listener is set.
        this.manager.stopScan();
    }
}
