/*
 * Drives one unlock attempt as a chain of main-thread steps. doOpenDoor checks the adapter and
 * MAC, then either scans with an address filter or connects directly. The chain continues from
 * connection to service discovery, then onGattReady, then enabling notifications, then writing the
 * command, then parsing the notification. Every BLE callback is reposted onto mHandler and acts
 * only while mDone is false and its gatt is the current mGatt, so callbacks from an ended attempt
 * are dropped. Each reported outcome first runs finish(), which marks the attempt done, cancels
 * the timeout, stops scanning and closes the connection; subclasses supply UUIDs and may change
 * command building, answer parsing and connection choices.
 */
package com.syvara.twlib.open.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvara.twlib.open.util.BleUnlockResponse;
import com.syvara.twlib.open.util.CompatibleUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Opens a lock with the phone's own BLE stack: find the lock (scan, or connect by MAC — see
 * {@link CompatibleUtil#getOpenDoorModel()}), connect, discover services, subscribe to the answer
 * characteristic, write the unlock command and wait for the lock's answer. Subclasses give the
 * characteristics, the command and how to read the answer. All callbacks arrive on the main
 * thread.
 */
public abstract class GattOpenDoorAdapter extends BaseOpenDoorAdapter {

    private static final String TAG = "GattOpenDoorAdapter";
    /**
     * If no advertisement from the lock's address arrives within 10 s, mScanTimeout reports the
     * lock as not found.
     */
    private static final long SCAN_TIMEOUT_MS = 10000;
    /**
     * Armed in connect() and cancelled only by finish() or release(). It therefore covers
     * connecting, discovery, the descriptor write, the command write and the wait for the answer,
     * 15 s in all.
     */
    private static final long UNLOCK_TIMEOUT_MS = 15000;
    /**
     * Descriptor on the answer characteristic; subscribeAndWrite writes ENABLE_NOTIFICATION_VALUE
     * to it so the lock sends its answers as notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Main-looper handler: callback work is posted here, so the fields below are read and written
     * on the main thread alongside both timeouts.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner mScanner;
    private ScanCallback mScanCallback;
    /**
     * Identity of the current connection; callbacks compare their gatt against it to ignore
     * connections closed by release().
     */
    private BluetoothGatt mGatt;
    /**
     * Kept because the command is built later, in writeCommand, from a GATT callback.
     */
    private BleUnlockResponse mResponse;
    /** True once an outcome has been reported for the current attempt. */
    private boolean mDone = true;

    /** Characteristic the unlock command is written to. */
    protected abstract UUID getWriteUuid();

    /** Characteristic the lock answers on (notify). */
    protected abstract UUID getNotifyUuid();

    /**
     * Bytes written to unlock: the cookie (if any) followed by the password, each hex-decoded; null when the
     * response holds no usable password.
     */
    protected byte[] buildUnlockCommand(BleUnlockResponse response) {
        if (response == null) return null;
        byte[] pwd = toBytes(response.getBluetoothPassword());
        // An empty password makes writeCommand report a password failure. Example: cookie "0A0B"
        // and password "01" give {0x0A, 0x0B, 0x01}; a null cookie adds nothing.
        if (pwd.length == 0) return null;
        byte[] cookie = toBytes(response.getBluetoothCookie());
        byte[] all = new byte[cookie.length + pwd.length];
        System.arraycopy(cookie, 0, all, 0, cookie.length);
        System.arraycopy(pwd, 0, all, cookie.length, pwd.length);
        return all;
    }

    /**
     * Reads one notification: TRUE opened (first byte 00), FALSE refused, null not an answer to the command
     * (keep waiting).
     */
    protected Boolean parseUnlockResult(byte[] value) {
        // Null keeps the attempt waiting, with the unlock timeout still running.
        if (value == null || value.length == 0) return null;
        return value[0] == 0x00;
    }

    /** Text reported when the lock refuses. */
    protected String describeFailure(byte[] value) {
        return "开锁失败(" + toHex(value) + ")";
    }

    /** True to scan before connecting, false to connect by MAC directly. */
    protected boolean useFrontScan() {
        // Connects by MAC directly only when CompatibleUtil chooses back-scan; otherwise the lock
        // is scanned for first.
        return CompatibleUtil.getOpenDoorModel() != CompatibleUtil.MODEL_BACK_SCAN;
    }

    /** True to ask for an LE connection explicitly. */
    protected boolean connectOverLe() {
        // The connectGatt overload with a transport argument exists from API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The first characteristic with this UUID in service order; null if none. */
    protected BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        // Services are searched in the order getServices returns them.
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
            if (c != null) return c;
        }
        return null;
    }

    /** Called once the connection is up, before the command is written. */
    protected void onGattReady(BluetoothGatt gatt) {
    }

    @Override
    protected void doOpenDoor(BleUnlockResponse response, Activity activity) {
        // Ends any earlier attempt without reporting it, then reopens the state for this one.
        release();
        mDone = false;
        mResponse = response;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            finishScanError("蓝牙未开启");
            return;
        }
        // Invalid or missing addresses are rejected before any Bluetooth work starts.
        String mac = normalizeMac(response == null ? null : response.getBluetoothMac());
        if (mac == null) {
            finishScanError("门锁蓝牙地址无效");
            return;
        }
        // The application context is passed to the scan and the connection so neither keeps the
        // activity.
        Context context = activity.getApplicationContext();
        try {
            // Scan-only mode always scans, because finding the lock is its whole result.
            if (useFrontScan() || mScanOnly) {
                scan(context, adapter, mac);
            } else {
                connect(context, adapter.getRemoteDevice(mac));
            }
        } catch (SecurityException e) {
            // Newer Android versions throw this when the Bluetooth runtime permissions have not
            // been granted.
            finishScanError("缺少蓝牙权限");
        }
    }

    private void scan(final Context context, BluetoothAdapter adapter, final String mac) {
        mScanner = adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            finishScanError("蓝牙未开启");
            return;
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                mHandler.post(() -> {
                    // A scan can deliver several results. Once stopScan has cleared mScanCallback,
                    // later ones are ignored.
                    if (mDone || mScanCallback == null) return;
                    stopScan();
                    notifyScanEnd();
                    // Scan-only ends here: scan end is reported, no connection is made, and no
                    // outcome follows.
                    if (mScanOnly) {
                        mDone = true;
                        return;
                    }
                    try {
                        connect(context, result.getDevice());
                    } catch (SecurityException e) {
                        finishConnectError("缺少蓝牙权限");
                    }
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                mHandler.post(() -> {
                    stopScan();
                    finishScanError("扫描失败(" + errorCode + ")");
                });
            }
        };
        // The address filter means only the target lock triggers onScanResult.
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().setDeviceAddress(mac).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        notifyScanStart();
        mScanner.startScan(filters, settings, mScanCallback);
        // stopScan removes this timeout, so a scan ended by a result or an error does not later
        // report that the lock was not found.
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT_MS);
    }

    private final Runnable mScanTimeout = () -> {
        // Does nothing if the scan was already stopped.
        if (mScanCallback == null) return;
        stopScan();
        notifyScanEnd();
        finishScanError("未找到门锁");
    };

    private final Runnable mUnlockTimeout = () -> {
        if (mDone) return;
        finishUnlockFailed("开锁超时");
    };

    private void stopScan() {
        mHandler.removeCallbacks(mScanTimeout);
        if (mScanner != null && mScanCallback != null) {
            try {
                mScanner.stopScan(mScanCallback);
            } catch (RuntimeException e) {
                Log.e(TAG, "stopScan", e);
            }
        }
        mScanCallback = null;
        mScanner = null;
    }

    private void connect(Context context, BluetoothDevice device) {
        if (mScanOnly) {
            mDone = true;
            return;
        }
        notifyConnect();
        // Armed before connectGatt so that a connection that never calls back still ends the
        // attempt.
        mHandler.postDelayed(mUnlockTimeout, UNLOCK_TIMEOUT_MS);
        if (connectOverLe()) {
            mGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = device.connectGatt(context, false, mGattCallback);
        }
        // A null gatt means the connection could not be started.
        if (mGatt == null) {
            finishConnectError("连接失败");
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                if (mDone || gatt != mGatt) return;
                // A successful connect leads to service discovery. Any disconnect, including a
                // failed connect, reports its status code; other states are ignored.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        finishConnectError("连接失败");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    finishConnectError("连接失败(" + status + ")");
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (mDone || gatt != mGatt) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    finishConnectError("连接失败(" + status + ")");
                    return;
                }
                onGattReady(gatt);
                subscribeAndWrite(gatt);
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mHandler.post(() -> {
                if (mDone || gatt != mGatt) return;
                // Runs whatever the descriptor write status is, so the command is written either
                // way.
                writeCommand(gatt);
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(() -> {
                if (mDone || gatt != mGatt) return;
                // Success here only means the lock accepted the write; the outcome waits for a
                // notification.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    finishUnlockFailed("开锁指令发送失败(" + status + ")");
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Older platforms deliver the value through getValue, while API 33 and later call the
            // overload below with the value. Both paths end in handleAnswer.
            handleAnswer(gatt, characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            handleAnswer(gatt, characteristic.getUuid(), value);
        }
    };

    private void subscribeAndWrite(BluetoothGatt gatt) {
        BluetoothGattCharacteristic notify = findCharacteristic(gatt, getNotifyUuid());
        // Both characteristics are checked before anything is written to the lock.
        if (notify == null || findCharacteristic(gatt, getWriteUuid()) == null) {
            finishConnectError("门锁服务不可用");
            return;
        }
        notifyUnlocking();
        // This enables delivery locally; the descriptor write below asks the lock itself to
        // notify.
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Only one GATT operation may be pending at a time, so the command waits for this
            // write to complete.
            if (gatt.writeDescriptor(config)) {
                return; // the command follows in onDescriptorWrite
            }
        }
        // With no descriptor, or a descriptor write that was refused, the command is sent at once.
        writeCommand(gatt);
    }

    private void writeCommand(BluetoothGatt gatt) {
        byte[] command = buildUnlockCommand(mResponse);
        if (command == null || command.length == 0) {
            finishUnlockPwdFailed("开门密码无效");
            return;
        }
        BluetoothGattCharacteristic write = findCharacteristic(gatt, getWriteUuid());
        if (write == null) {
            finishConnectError("门锁服务不可用");
            return;
        }
        write.setValue(command);
        // False means the write could not be queued.
        if (!gatt.writeCharacteristic(write)) {
            finishUnlockFailed("开锁指令发送失败");
        }
    }

    private void handleAnswer(final BluetoothGatt gatt, UUID uuid, final byte[] value) {
        // Notifications from other characteristics are dropped before posting.
        if (!getNotifyUuid().equals(uuid)) return;
        mHandler.post(() -> {
            if (mDone || gatt != mGatt) return;
            Boolean opened = parseUnlockResult(value);
            // Null means the notification is not an answer to the command; the attempt keeps
            // waiting.
            if (opened == null) return;
            if (opened) {
                // The attempt is closed before success is reported, the same order the finish
                // helpers use.
                finish();
                notifyUnlockSuccess();
            } else {
                finishUnlockFailed(describeFailure(value));
            }
        });
    }

    private void finish() {
        mDone = true;
        mHandler.removeCallbacks(mUnlockTimeout);
        stopScan();
        closeGatt();
    }

    private void finishScanError(String msg) {
        finish();
        notifyScanError(msg);
    }

    private void finishConnectError(String msg) {
        finish();
        notifyConnectError(msg);
    }

    private void finishUnlockFailed(String msg) {
        finish();
        notifyUnlockFailed(msg);
    }

    private void finishUnlockPwdFailed(String msg) {
        finish();
        notifyUnlockPwdFailed(msg);
    }

    private void closeGatt() {
        // disconnect() drops the link and close() frees the client. A SecurityException is logged,
        // and mGatt is cleared either way so later callbacks fail the identity check.
        if (mGatt != null) {
            try {
                mGatt.disconnect();
                mGatt.close();
            } catch (SecurityException e) {
                Log.e(TAG, "closeGatt", e);
            }
            mGatt = null;
        }
    }

    /**
     * Ends the current attempt without reporting anything.
     */
    @Override
    public void release() {
        // Does the same teardown as finish() but reports nothing; doOpenDoor relies on it to clear
        // a previous attempt.
        mDone = true;
        mHandler.removeCallbacks(mUnlockTimeout);
        stopScan();
        closeGatt();
    }

    /**
     * "aabbccddeeff" or "AA:BB:CC:DD:EE:FF" → "AA:BB:CC:DD:EE:FF"; null when not a MAC.
     */
    static String normalizeMac(String mac) {
        if (mac == null) return null;
        // Example: "aa-bb-cc-dd-ee-ff" becomes "AABBCCDDEEFF" and then "AA:BB:CC:DD:EE:FF". Any
        // length other than 12 returns null.
        String hex = mac.replace(":", "").replace("-", "").trim().toUpperCase(Locale.ROOT);
        if (hex.length() != 12) return null;
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        String result = sb.toString();
        // Rejects a 12-character string that still holds non-hex characters.
        return BluetoothAdapter.checkBluetoothAddress(result) ? result : null;
    }

    /**
     * Hex text → bytes; text that is not hex is sent as its UTF-8 bytes. Null/empty → empty.
     */
    protected static byte[] toBytes(String text) {
        if (text == null) return new byte[0];
        String s = text.trim();
        // Example: "0a1B" gives {0x0A, 0x1B}, while the odd-length "abc" is sent as its UTF-8
        // bytes. An empty string fails the regex and gives an empty array.
        if (s.length() % 2 == 0 && s.matches("[0-9a-fA-F]+")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
            for (int i = 0; i < s.length(); i += 2) {
                // Each pair parses to 0–255, and write() stores it as one byte.
                out.write(Integer.parseInt(s.substring(i, i + 2), 16));
            }
            return out.toByteArray();
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    protected static String toHex(byte[] value) {
        if (value == null) return "";
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (byte b : value) {
            // Formatter treats a negative byte as unsigned here, so {0x00, (byte) 0xFF} gives
            // "00FF".
            sb.append(String.format(Locale.ROOT, "%02X", b));
        }
        return sb.toString();
    }
}
