/*
 * Handler that turns each message, whatever its content, into a refreshConnection call on the
 * handler's thread.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final GamepadBleManager manager;

    RefreshHandler(GamepadBleManager manager) {
        this.manager = manager;
    }
    /**
     * 轮询刷新连接
     */
    @Override
    public void handleMessage(Message msg) {
        this.manager.refreshConnection();
    }
}
