package com.tormeren.sdk.android;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.UnsupportedEncodingException;

/**
 * Feeds GATT events into GamepadBleManager. It sets state to 2 on connect and 0 on disconnect.
 */
class GattCallback extends BluetoothGattCallback {
    final GamepadBleManager service;

    GattCallback(GamepadBleManager ble) {
        this.service = ble;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notification's raw bytes are passed on unparsed.
        this.service.handleNotification(characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only firmware revision reads are handled, and the read status is not checked.
        if (characteristic.getUuid().equals(BleUuids.firmwareRevisionUuid)) {
            try {
                String version = new String(characteristic.getValue(), "UTF-8");
                if (service.statusListener != null) {
                    service.statusListener.value_Gamepad_Version(version);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED. Connecting and
        // disconnecting states are ignored.
        if (newState != 2) {
            if (newState == 0) {
                this.service.state = 0;
                this.service.onDisconnected();
                if (this.service.statusListener != null) {
                    this.service.statusListener.valueChangedHandler(false);
                }
            }
        } else {
            // wait up to 20 x 20ms for the gatt reference to be set
            int waitCount = 20;
            // The gatt field may be stored only after this callback arrives. This blocks the
            // callback thread for up to about 400 ms.
            while (service.gatt == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                waitCount--;
                if (waitCount <= 0) {
                    break;
                }
            }
            // If gatt is still null after waiting, the connect event is dropped and state, linked
            // and the listener are left unchanged.
            if (this.service.gatt != null) {
                this.service.state = 2;
                this.service.gatt.discoverServices();
                this.service.linked = true;
                if (this.service.statusListener != null) {
                    this.service.statusListener.valueChangedHandler(true);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // 0 is GATT_SUCCESS, and a failed discovery is ignored. The 100 ms and 1000 ms delays make
        // services-ready handling run before notifications are enabled.
        if (status == 0) {
            this.service.mainHandler.postDelayed(new ServicesReadyTask(this), 100);
            this.service.mainHandler.postDelayed(new NotifyEnableTask(this), 1000);
        }
    }
}
