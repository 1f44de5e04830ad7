package com.tormeren.sdk.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

class HidProfileListener implements BluetoothProfile.ServiceListener {
    final GamepadBleManager service;

    HidProfileListener(GamepadBleManager ble) {
        this.service = ble;
    }

    /**
     * profile连接后，在已连接的设备中按名称查找目标设备并连接；没有已连接的设备时关闭profile并开始扫描
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        this.service.profileType = profile;
        this.service.profile = proxy;
        // If no connected device matches by name, the profile is closed and a scan starts.
        if (proxy.getConnectedDevices().size() > 0) {
            for (BluetoothDevice device : proxy.getConnectedDevices()) {
                if (this.service.isTargetDevice(device.getName())) {
                    this.service.connectDevice(device, device.getAddress());
                    // The profile proxy is closed once the matching device has been handed to
                    // connectDevice.
                    this.service.closeProfile();
                    return;
                }
            }
        }
        this.service.closeProfile();
        this.service.startReconnectScan();
    }

    /**
     * profile断开
     */
    @Override
    public void onServiceDisconnected(int profile) {
    }
}
