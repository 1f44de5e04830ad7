/*
 * Handler that starts a new scan on every message, whatever its content.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;

class ReconnectHandler extends Handler {
    final GamepadBleManager manager;

    ReconnectHandler(GamepadBleManager manager) {
        this.manager = manager;
    }

    /**
     * 收到消息后重新去扫描蓝牙
     */
    @Override
    public void handleMessage(Message msg) {
        this.manager.startScan();
    }
}
