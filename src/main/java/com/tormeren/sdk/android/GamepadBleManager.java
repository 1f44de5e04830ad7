/*
 * Connects an Android phone to a Bluetooth LE gamepad and turns its data notifications into state
 * changes on three GamepadPad objects. start() asks for the HID profile proxy or goes straight to
 * an LE scan. Scan results lead to connectDevice, and the GATT session then moves through
 * onServicesReady and enableNotifications to handleNotification. Disconnects post a RetryTask, and
 * retryConnection runs a polling thread that lowers retryCount through refreshConnection. The
 * Bluetooth callback threads, the main handler and that thread all read the volatile fields, which
 * are the only state they share. Calling stop() sets stopped first, so any callback that arrives
 * late cannot start a new scan or retry.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * The gamepad SDK's entry point. Build it on a thread with a Looper (its handlers run there), set the listeners,
 * then call start(): it takes a gamepad already connected over HID, or scans for one whose name starts with the
 * given name and which advertises the data service, connects, reads the firmware version, enables notifications
 * and reports the pad's input; after a disconnect it scans again for up to RETRIES seconds.
 * <p>
 * A notification of the data characteristic (uartTxUuid) holds five bytes: left stick x, y, right stick x, y
 * (unsigned, 128 at rest, read as -1..1), then the cross key (bits 1 up, 2 down, 4 left, 8 right).
 */
public class GamepadBleManager {
    private static final String TAG = "GamepadBleManager";
    /** BluetoothProfile.HID_HOST, hidden from apps. */
    static final int HID_HOST = 4;
    /**
     * Length of one LE scan, in milliseconds, before scanEnd fires and reports the pad as not
     * linked.
     */
    static final int SCAN_MS = 10000;
    /**
     * Value retryConnection resets retryCount to; each refreshConnection call while unlinked
     * lowers it by one.
     */
    static final int RETRIES = 30;

    final Context context;
    final String deviceName;
    /**
     * getDefaultAdapter returns null on a device without Bluetooth, so start() and startScan check
     * for null before any use.
     */
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * stop() clears every post on this handler at once, which cancels the pending idleCheck, the
     * scanEnd timeout and any RetryTask not yet run.
     */
    final Handler mainHandler = new Handler();
    final Handler scanHandler = new DeviceFoundHandler(this);
    final Handler refreshHandler = new RefreshHandler(this);
    final Handler reconnectHandler = new ReconnectHandler(this);
    final Handler toastHandler = new ToastHandler(this);
    final ScanCallback scanCallback = new ScanCallback(this);
    final GattCallback gattCallback = new GattCallback(this);
    final IdleCheckTask idleCheck = new IdleCheckTask(this);
    /** Tells the listener "not linked" and ends the scan: when a scan finds nothing in SCAN_MS, and on stop(). */
    final DisconnectTask scanEnd = new DisconnectTask(this);
    /**
     * Methods copy this into a local before use, because stop() or onDisconnected may set it to
     * null between a check and a call.
     */
    volatile BluetoothGatt gatt;
    /** 0 idle, 1 connecting, 2 connected. */
    volatile int state;
    /**
     * Cleared on disconnect and on stop(); while it is true, startScan does nothing and
     * refreshConnection sets retryCount to 0.
     */
    volatile boolean linked;
    /**
     * Starts true, so nothing scans or retries until start() has passed its Bluetooth check.
     */
    volatile boolean stopped = true;
    volatile int retryCount;
    /**
     * Holds startLeScan's result, so stopLeScan is only called for a scan that really started and
     * a second scan is never begun on top of one.
     */
    volatile boolean scanning;
    int profileType;
    /**
     * closeProfile releases this under profileType and then nulls it, so a second call does
     * nothing.
     */
    BluetoothProfile profile;
    private Thread polling;

    public GamepadStatusListener statusListener;
    public final GamepadPad leftStick = new GamepadPad(KeyCode.DPAD_THUMBSTICK_L);
    public final GamepadPad rightStick = new GamepadPad(KeyCode.DPAD_THUMBSTICK_R);
    public final GamepadPad crossKey = new GamepadPad(KeyCode.DPAD_CROSS_KEY);

    public GamepadBleManager(Context context, String deviceName) {
        this.context = context;
        this.deviceName = deviceName;
    }

    /**
     * If Bluetooth is missing or off, posts a message to toastHandler and returns with stopped
     * still true. getProfileProxy returns false when the proxy cannot be requested, and then the
     * LE scan starts at once.
     */
    public void start() {
        if (adapter == null || !adapter.isEnabled()) {
            toastHandler.obtainMessage(0, "请先打开手机蓝牙").sendToTarget();
            return;
        }
        stopped = false;
        if (!adapter.getProfileProxy(context, new HidProfileListener(this), HID_HOST)) {
            startScan();
        }
        // in case the HID profile never answers
        mainHandler.postDelayed(idleCheck, 3000);
    }

    public void stop() {
        // Set before teardown, so a disconnect callback during close sees it and posts no
        // RetryTask.
        stopped = true;
        retryCount = 0;
        mainHandler.removeCallbacksAndMessages(null);
        closeProfile();
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.close();
        }
        linked = false;
        state = 0;
        scanEnd.run();
    }

    boolean isTargetDevice(String name) {
        return name != null && name.startsWith(deviceName);
    }

    /** True if the advertisement lists the data service among its 128-bit service UUIDs (AD types 6 and 7). */
    boolean matchesScanRecord(byte[] record) {
        // Each advertising structure is a length byte followed by that many bytes, the first being
        // the AD type. A zero length byte marks the padding after the last structure and ends the
        // loop. Example: a structure at i=0 has length 17 and type 7, and its one 16-byte UUID
        // sits at 2..17; the next structure starts at 18.
        for (int i = 0; record != null && i + 1 < record.length && record[i] != 0; i += (record[i] & 0xFF) + 1) {
            // The end is clamped to the array so that a truncated structure cannot read past the
            // record.
            int end = Math.min(record.length, i + 1 + (record[i] & 0xFF));
            if (record[i + 1] != 6 && record[i + 1] != 7) {
                continue;
            }
            for (int p = i + 2; p + 16 <= end; p += 16) {
                ByteBuffer b = ByteBuffer.wrap(record, p, 16).order(ByteOrder.LITTLE_ENDIAN);
                // The UUID is stored little-endian, so its first eight bytes are the low half;
                // this read must come before the high half is read as the constructor argument.
                long low = b.getLong();
                if (new UUID(b.getLong(), low).equals(BleUuids.uartServiceUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    void startScan() {
        if (stopped || linked || state != 0 || scanning || adapter == null || !adapter.isEnabled()) {
            return;
        }
        scanning = adapter.startLeScan(scanCallback);
        if (scanning) {
            // The timeout is posted only when the scan really started, so a refused scan never
            // reports "not linked" later.
            mainHandler.postDelayed(scanEnd, SCAN_MS);
        }
    }

    void startReconnectScan() {
        reconnectHandler.sendEmptyMessage(0);
    }

    void stopScan() {
        // The timeout is removed first, so a scan ended by connecting cannot later report "not
        // linked".
        mainHandler.removeCallbacks(scanEnd);
        if (scanning) {
            scanning = false;
            adapter.stopLeScan(scanCallback);
        }
    }

    void closeProfile() {
        if (profile != null) {
            adapter.closeProfileProxy(profileType, profile);
            profile = null;
        }
    }

    void connectToAddress(String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        connectDevice(adapter.getRemoteDevice(address), address);
    }

    void connectDevice(BluetoothDevice device, String address) {
        Log.i(TAG, "connecting to " + address);
        stopScan();
        state = 1;
        BleUuids.connectedDeviceName = device.getName();
        // With autoConnect false, this asks for a direct connection instead of waiting in the
        // background for the device.
        gatt = device.connectGatt(context, false, gattCallback);
        if (gatt == null) {
            state = 0;
        }
    }

    void onServicesReady() {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic c = characteristic(g, BleUuids.deviceInfoServiceUuid, BleUuids.firmwareRevisionUuid);
        if (c != null) {
            // The firmware revision arrives later in gattCallback's characteristic-read callback;
            // a pad without the device information service is never read.
            g.readCharacteristic(c);
        }
    }

    void enableNotifications() {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic c = characteristic(g, BleUuids.uartServiceUuid, BleUuids.uartTxUuid);
        // setCharacteristicNotification only enables delivery on the phone side; the client
        // configuration descriptor write below tells the pad to send notifications.
        if (c == null || !g.setCharacteristicNotification(c, true)) {
            return;
        }
        BluetoothGattDescriptor d = c.getDescriptor(BleUuids.clientConfigUuid);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(d);
        }
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt g, UUID service, UUID uuid) {
        BluetoothGattService s = g == null ? null : g.getService(service);
        return s == null ? null : s.getCharacteristic(uuid);
    }

    void handleNotification(byte[] v) {
        // Packets shorter than five bytes are dropped whole, and bytes after the fifth are
        // ignored.
        if (v == null || v.length < 5) {
            return;
        }
        moveStick(leftStick, v[0], v[1]);
        moveStick(rightStick, v[2], v[3]);
        press(crossKey.dpadUp, v[4] & 1);
        press(crossKey.dpadDown, v[4] & 2);
        press(crossKey.dpadLeft, v[4] & 4);
        press(crossKey.dpadRight, v[4] & 8);
    }

    private static void moveStick(GamepadPad pad, byte x, byte y) {
        float fx = axis(x), fy = axis(y);
        // Both axes go out in one onAxisChanged call when either one has changed, and nothing is
        // sent when neither has.
        if (fx != pad.axisX.value || fy != pad.axisY.value) {
            pad.onAxisChanged(fx, fy);
        }
    }

    private static float axis(byte b) {
        // Examples: 128 gives 0, 255 gives 1.0, and 0 would give about -1.008, which is clamped to
        // -1.
        return Math.max(-1f, ((b & 0xFF) - 128) / 127f);
    }

    private static void press(ButtonElement button, int bit) {
        boolean pressed = bit != 0;
        if (pressed != button.pressed) {
            // A pressed button is reported with value 1 and a released one with 0, and only when
            // the pressed state changes.
            button.update(pressed ? 1f : 0f, pressed);
        }
    }

    void onDisconnected() {
        linked = false;
        BleUuids.connectedDeviceName = "";
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            // Closing the GATT object releases its client; a new connection makes a fresh one
            // through connectDevice.
            g.close();
        }
        if (!stopped) {
            mainHandler.post(new RetryTask(this));
        }
    }

    /** Starts (or extends) the one-second polling that scans again while the pad is not linked. */
    void retryConnection() {
        // Every call resets the countdown to RETRIES, and a second thread is only made when the
        // last one has ended.
        retryCount = RETRIES;
        if (polling == null || !polling.isAlive()) {
            polling = new Thread(new PollingTask(this), "gamepad-polling");
            polling.start();
        }
    }

    void refreshConnection() {
        // Example: while unlinked and running, 30 becomes 29; once linked or stopped it becomes 0.
        // idleCheck then runs at once on the caller's thread.
        retryCount = linked || stopped ? 0 : retryCount - 1;
        idleCheck.run();
    }
}
