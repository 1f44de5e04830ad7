/*
 * Holds the fixed BLE service, characteristic and descriptor UUIDs used by the gamepad connection
 * code, plus one mutable static device name.
 */
package com.tormeren.sdk.android;

import java.util.UUID;

public class BleUuids {
    /**
     * 固件版本
     */
    public static final UUID firmwareRevisionUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * Unlike the UUIDs this field is not final: it is shared process-wide and any code may
     * reassign it.
     */
    public static String connectedDeviceName = "";
    /**
     * 频道配置
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * 数据服务
     */
    public static final UUID uartServiceUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * The receive and transmit characteristic UUIDs share the data service's suffix and differ
     * only in the first field.
     */
    public static final UUID uartRxUuid = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID uartTxUuid = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
