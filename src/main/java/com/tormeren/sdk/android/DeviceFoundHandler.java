/*
 * Handler that takes a BluetoothDevice from a message and asks the manager to connect to its
 * address.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

class DeviceFoundHandler extends Handler {
    final GamepadBleManager manager;

    DeviceFoundHandler(GamepadBleManager manager) {
        this.manager = manager;
    }

    /**
     * 根据mac地址连接设备
     */
    @Override
    public void handleMessage(Message msg) {
        // Messages without a BluetoothDevice are ignored, as are messages arriving while the
        // manager is linked or its state is 1, so a late scan result does not start a second
        // connection.
        if (msg.obj != null && (msg.obj instanceof BluetoothDevice) && !this.manager.linked && this.manager.state != 1) {
            this.manager.connectToAddress(((BluetoothDevice) msg.obj).getAddress());
        }
    }
}
