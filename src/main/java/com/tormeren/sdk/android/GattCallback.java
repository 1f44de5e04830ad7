/*
 * Receives GATT events for the gamepad manager. Notifications are forwarded as raw bytes, and a
 * firmware revision read is decoded and passed to the status listener. Connection changes update
 * the manager's state and linked fields and inform the listener. After a successful service
 * discovery it schedules the services-ready step and then notification enabling on the manager's
 * main handler.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import java.io.UnsupportedEncodingException;

class GattCallback extends BluetoothGattCallback {
    final GamepadBleManager manager;

    GattCallback(GamepadBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The notification bytes are passed on unparsed; the manager decodes them.
        this.manager.handleNotification(characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads of any other characteristic are ignored.
        if (characteristic.getUuid().equals(BleUuids.firmwareRevisionUuid)) {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below does not
                // trigger in practice.
                String version = new String(characteristic.getValue(), "UTF-8");
                if (manager.statusListener != null) {
                    manager.statusListener.value_Gamepad_Version(version);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Connecting and disconnecting states are ignored.
        if (newState != BluetoothProfile.STATE_CONNECTED) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // State is reset to 0 before the manager and listener are told; IdleCheckTask
                // starts a new scan only when state is 0 and linked is false.
                this.manager.state = 0;
                this.manager.onDisconnected();
                if (this.manager.statusListener != null) {
                    this.manager.statusListener.valueChangedHandler(false);
                }
            }
        } else {
            // wait up to 20 x 20ms for the gatt reference to be set
            int waitCount = 20;
            // manager.gatt may still be null when this callback arrives, so it polls up to 20
            // times at 20 ms, about 400 ms, blocking this callback thread. An interrupt is printed
            // and the count still goes down.
            while (manager.gatt == null) {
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
            // If gatt is still null after the wait, the connected event is dropped: no state
            // change, no discovery and no listener call.
            if (this.manager.gatt != null) {
                // State 2 and the discovery request come before linked is set and the listener is
                // told.
                this.manager.state = 2;
                this.manager.gatt.discoverServices();
                this.manager.linked = true;
                if (this.manager.statusListener != null) {
                    this.manager.statusListener.valueChangedHandler(true);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery is ignored. The 100 ms and 1000 ms delays make services-ready handling
        // run before notifications are enabled.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Both delays count from this moment, so on the main handler the services-ready step
            // runs at about 100 ms and notification enabling at about 1000 ms.
            this.manager.mainHandler.postDelayed(new ServicesReadyTask(this), 100);
            this.manager.mainHandler.postDelayed(new NotifyEnableTask(this), 1000);
        }
    }
}
