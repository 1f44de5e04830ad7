package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;

class ReconnectHandler extends Handler {
    final GamepadBleManager service;

    ReconnectHandler(GamepadBleManager ble) {
        this.service = ble;
    }

    /**
     * 收到消息后重新去扫描蓝牙
     */
    @Override
    public void handleMessage(Message msg) {
        // Any message starts a new scan, whatever its contents.
        this.service.startScan();
    }
}
