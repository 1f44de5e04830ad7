/*
 * Drives GamepadBleManager against Robolectric's shadow adapter. The test feeds scan hits into the
 * registered LE scan callback, gives each GATT the pad's device-info and UART services, and pushes
 * UART notifications into the manager's callback. Listeners installed in setUp append every link,
 * version, stick and d-pad event to events in arrival order, and the asserts compare that list.
 * The HID host profile is faked by a dynamic proxy over hidConnected, so tests decide which
 * devices count as already connected. stop runs after every test so no scan or link carries over.
 */
package com.tormeren.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The gamepad is a shadow Bluetooth device; the test plays its side (advertising, connection, notifications). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamepadBleManagerTest {
    /**
     * What the pad advertises: a complete list of 128-bit services (type 7) holding the UART
     * service.
     */
    static final byte[] UART_AD = advert(7, BleUuids.uartServiceUuid);

    BluetoothAdapter adapter;
    BluetoothDevice pad;
    GamepadBleManager manager;
    final List<String> events = new ArrayList<>();
    /**
     * The fake HID proxy hands out this very list, so devices added before start are what the
     * manager sees as HID-connected.
     */
    final List<BluetoothDevice> hidConnected = new ArrayList<>();

    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The proxy is installed before start so the manager's profile request has one to receive.
        shadowOf(adapter).setProfileProxy(GamepadBleManager.HID_HOST, hidProxy());
        // The name carries the "FDGamepad" prefix the manager is built with; a device named
        // "Headset" does not.
        pad = device("11:22:33:44:55:66", "FDGamepad-01");
        manager = new GamepadBleManager(RuntimeEnvironment.getApplication(), "FDGamepad");
        manager.statusListener = new GamepadStatusListener() {
            public void valueChangedHandler(boolean linked) { events.add("linked " + linked); }
            public void value_Gamepad_Version(String version) { events.add("version " + version); }
        };
        // The stick logs its key code and x,y; d-pad up logs whether it is pressed.
        manager.leftStick.listener = (p, x, y) -> events.add(p.keyCode + " " + x + "," + y);
        manager.crossKey.dpadUp.listener = (b, v, pressed) -> events.add(b.keyCode + " " + pressed);
    }

    @After
    public void tearDown() {
        manager.stop();
    }

    @Test
    public void findsPadByNameConnectsReportsInputAndReconnects() throws Exception {
        manager.start();
        idle();
        padAdvertises();
        ShadowBluetoothGatt gatt = connect(0);
        assertEquals(Arrays.asList("linked true", "version 1.2"), events);
        // The last descriptor write turns notifications on for the UART TX characteristic.
        assertTrue(Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, gatt.getLatestWrittenBytes()));

        // In each notification, bytes 0 and 1 are the left stick and the last byte holds d-pad up.
        // 255,0 gives 1.0,-1.0; 128,128 gives 0.0,0.0. The repeated packet adds no events, so only
        // changes are reported.
        notify(gatt, 255, 0, 128, 128, 1);
        notify(gatt, 255, 0, 128, 128, 1);
        notify(gatt, 128, 128, 128, 128, 0);
        assertEquals(Arrays.asList("DPAD_THUMBSTICK_L 1.0,-1.0", "DPAD_UP true", "DPAD_THUMBSTICK_L 0.0,0.0",
                "DPAD_UP false"), events.subList(2, events.size()));

        events.clear();
        // A drop sets linked to false and closes the GATT. The loop below both sleeps in real time
        // and idles the looper, for up to a minute, until a new scan callback is registered.
        gatt.notifyDisconnection(pad.getAddress());
        assertFalse(manager.linked);
        assertTrue(gatt.isClosed());
        for (long end = System.currentTimeMillis() + 60000; shadowOf(adapter).getLeScanCallbacks().isEmpty()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        padAdvertises();
        // Reconnecting opens a second GATT on the pad, hence index 1.
        connect(1);
        assertEquals(Arrays.asList("linked false", "linked true", "version 1.2"), events);
        manager.refreshConnection();
        // After a good reconnection, refreshConnection leaves no retries pending.
        assertEquals(0, manager.retryCount);
    }

    @Test
    public void scanHitNeedsNameAndAdvertisedService() {
        manager.start();
        idle();
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        // Four hits are turned down: a wrong name, another service (0x1812), a field type other
        // than 7, and a record that claims 17 bytes but holds only 2. None of them opens a GATT.
        scan.onLeScan(device("22:22:33:44:55:66", "Headset"), -40, UART_AD);
        scan.onLeScan(pad, -40, advert(7, UUID.fromString("00001812-0000-1000-8000-00805f9b34fb")));
        scan.onLeScan(pad, -40, advert(0xFF, BleUuids.uartServiceUuid));
        scan.onLeScan(pad, -40, new byte[] {17, 7, 1, 2});
        idle();
        assertTrue(shadowOf(pad).getBluetoothGatts().isEmpty());
        // Once SCAN_MS of looper time has passed, the scan is stopped and "linked false" is
        // reported.
        ShadowLooper.idleMainLooper(GamepadBleManager.SCAN_MS, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(Arrays.asList("linked false"), events);
    }

    @Test
    public void bluetoothOffIsToldAndNothingStarts() {
        shadowOf(adapter).setEnabled(false);
        manager.start();
        idle();
        assertEquals("请先打开手机蓝牙", ShadowToast.getTextOfLatestToast());
        // With Bluetooth off, a toast is shown, and the HID proxy is still held because nothing
        // ran that would release it.
        assertTrue(shadowOf(adapter).hasActiveProfileProxy(GamepadBleManager.HID_HOST));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void pollingEndsWhenRetriesRunOut() {
        manager.start();
        // After one retryConnection, RETRIES calls to refreshConnection use up the retries and
        // bring the count back to 0.
        manager.retryConnection();
        for (int i = 0; i < GamepadBleManager.RETRIES; i++) {
            manager.refreshConnection();
        }
        assertEquals(0, manager.retryCount);
    }

    @Test
    public void hidConnectedPadIsTakenWithoutScanAndOtherDevicesFallBackToScan() {
        hidConnected.add(device("33:22:33:44:55:66", "Keyboard"));
        manager.start();
        idle();
        // A keyboard connected over HID is not taken as the pad: a scan starts and the proxy is
        // released.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(GamepadBleManager.HID_HOST));

        manager.stop();
        hidConnected.add(pad);
        shadowOf(adapter).setProfileProxy(GamepadBleManager.HID_HOST, hidProxy());
        // Once the pad itself is HID-connected, the manager opens a GATT to it directly and starts
        // no scan.
        manager.start();
        idle();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(1, shadowOf(pad).getBluetoothGatts().size());
    }

    @Test
    public void stopClosesTheLinkAndScansNoMore() {
        manager.start();
        idle();
        padAdvertises();
        ShadowBluetoothGatt gatt = connect(0);
        manager.stop();
        idle();
        assertTrue(gatt.isClosed());
        assertEquals("linked false", events.get(events.size() - 1));
        // After stop, a refresh must not start scanning again.
        manager.refreshConnection();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /** The n-th GATT of the pad gets the pad's services and comes up; the setup tasks run. */
    ShadowBluetoothGatt connect(int n) {
        // The pad's GATTs are listed in the order they were opened; each reconnection adds one.
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(pad).getBluetoothGatts().get(n));
        BluetoothGattService info = new BluetoothGattService(BleUuids.deviceInfoServiceUuid, 0);
        BluetoothGattCharacteristic fw = new BluetoothGattCharacteristic(BleUuids.firmwareRevisionUuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        fw.setValue("1.2");
        info.addCharacteristic(fw);
        BluetoothGattService uart = new BluetoothGattService(BleUuids.uartServiceUuid, 0);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(BleUuids.uartTxUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(BleUuids.clientConfigUuid,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(tx);
        gatt.addDiscoverableService(info);
        gatt.addDiscoverableService(uart);
        // Notifications on tx are allowed, so the manager's request to enable them succeeds on the
        // shadow.
        gatt.allowCharacteristicNotification(tx);
        gatt.notifyConnection(pad.getAddress());
        // One second of looper time lets the delayed steps after connecting run, including the
        // version read and the descriptor write.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return gatt;
    }

    void padAdvertises() {
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(pad, -40, UART_AD);
        idle();
    }

    void notify(ShadowBluetoothGatt gatt, int... bytes) {
        byte[] v = new byte[bytes.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = (byte) bytes[i];
        }
        // The characteristic is taken from the pad's first GATT, while the callback invoked is the
        // one belonging to gatt.
        BluetoothGatt real = shadowOf(pad).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic tx = real.getService(BleUuids.uartServiceUuid).getCharacteristic(BleUuids.uartTxUuid);
        tx.setValue(v);
        gatt.getGattCallback().onCharacteristicChanged(real, tx, v);
    }

    BluetoothDevice device(String address, String name) {
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        return d;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An advertisement: flags, then a field of the type (7: complete list of 128-bit services) holding uuid. */
    static byte[] advert(int type, UUID uuid) {
        // 21 bytes: the flags field (2, 1, 6) takes 3, then the length 17, the type and 16 UUID
        // bytes take 18. The UUID is written little-endian, low half first, as advertisements
        // carry 128-bit UUIDs.
        ByteBuffer b = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[] {2, 1, 6, 17, (byte) type});
        b.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        return b.array();
    }

    /** The HID host profile; hidConnected are the devices connected over it. */
    BluetoothProfile hidProxy() {
        // equals is answered by identity, and every other method returns the live hidConnected
        // list, so getConnectedDevices also sees devices added after the proxy was made.
        return (BluetoothProfile) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BluetoothProfile.class}, (proxy, method, args) ->
                        method.getName().equals("equals") ? (Object) (proxy == args[0]) : hidConnected);
    }
}
