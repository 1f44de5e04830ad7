/*
 * LE scan callback that picks out the gamepad by name and advertising data, stops scanning and
 * hands the device to the manager's scanHandler.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final GamepadBleManager manager;

    ScanCallback(GamepadBleManager manager) {
        this.manager = manager;
    }

    /**
     * 扫描处理事件，按设备名称和广播数据判断是否为目标设备
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // All five checks must pass: non-null device, target name, not linked, state not 1, and
        // matching scan record. A null device is rejected first, before getName is called.
        if (device != null && this.manager.isTargetDevice(device.getName()) && !this.manager.linked && this.manager.state != 1 && this.manager.matchesScanRecord(scanRecord)) {
            // Scanning stops before the message is sent, so later results do not queue more
            // messages.
            this.manager.stopScan();
            Message msg = new Message();
            msg.obj = device;
            this.manager.scanHandler.sendMessage(msg);
        }
    }
}
