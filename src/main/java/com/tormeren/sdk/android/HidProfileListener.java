/*
 * Handles a Bluetooth profile proxy by storing it and its type on the manager, then connecting the
 * first connected device whose name passes isTargetDevice.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

class HidProfileListener implements BluetoothProfile.ServiceListener {
    final GamepadBleManager manager;

    HidProfileListener(GamepadBleManager manager) {
        this.manager = manager;
    }

    /**
     * profile连接后，在已连接的设备中按名称查找目标设备并连接；没有已连接的设备时关闭profile并开始扫描
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        this.manager.profileType = profile;
        this.manager.profile = proxy;
        // If no connected device matches by name, the profile is closed and a scan starts.
        if (proxy.getConnectedDevices().size() > 0) {
            // Only the first matching device is connected; the profile is then closed and the
            // early return skips the scan below.
            for (BluetoothDevice device : proxy.getConnectedDevices()) {
                if (this.manager.isTargetDevice(device.getName())) {
                    this.manager.connectDevice(device, device.getAddress());
                    this.manager.closeProfile();
                    return;
                }
            }
        }
        // Reached both when no device is connected and when none matches by name.
        this.manager.closeProfile();
        this.manager.startReconnectScan();
    }

    /**
     * profile断开
     */
    @Override
    public void onServiceDisconnected(int profile) {
    }
}
