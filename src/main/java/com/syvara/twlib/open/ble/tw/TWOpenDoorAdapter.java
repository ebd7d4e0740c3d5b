package com.syvara.twlib.open.ble.tw;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.syvara.twlib.open.ble.GattOpenDoorAdapter;

import java.util.UUID;

/**
 * Room type 0 (TIANWANG route, 天网). One shared instance. The password is the hex command the
 * server issued (after the cookie, if any). The lock answers "cmd(2 bytes) code(1 byte) …", or just
 * a code for short answers; code 00 means opened.
 */
public class TWOpenDoorAdapter extends GattOpenDoorAdapter {

    private static final UUID WRITE_UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    private static final String CODE_OPENED = "00";

    private static volatile TWOpenDoorAdapter sInstance;
    private final BaseTwOpenDoorHandle mHandle = new BaseTwOpenDoorHandle(null, null);

    private TWOpenDoorAdapter() {
    }

    public static TWOpenDoorAdapter getInstance() {
        if (sInstance == null) {
            synchronized (TWOpenDoorAdapter.class) {
                if (sInstance == null) {
                    sInstance = new TWOpenDoorAdapter();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void onGattReady(BluetoothGatt gatt) {
        mHandle.setBluetoothGatt(gatt);
        mHandle.setIBleStateCallback(mBleStateCallback);
    }

    @Override
    protected BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        mHandle.setBluetoothGatt(gatt);
        return mHandle.getBluetoothGattCharacteristic(uuid);
    }

    @Override
    protected boolean useFrontScan() {
        return !mHandle.isBackScan();
    }

    @Override
    protected boolean connectOverLe() {
        return mHandle.checkSdkGreaterM();
    }

    @Override
    protected UUID getWriteUuid() {
        return WRITE_UUID;
    }

    @Override
    protected UUID getNotifyUuid() {
        return NOTIFY_UUID;
    }

    @Override
    protected Boolean parseUnlockResult(byte[] value) {
        if (value == null || value.length == 0) return null;
        return CODE_OPENED.equals(code(toHex(value)));
    }

    @Override
    protected String describeFailure(byte[] value) {
        return "开锁失败(" + mHandle.getCmdAndCode(toHex(value)) + ")";
    }

    /**
     * The status code in the answer, split the same way as BaseTwOpenDoorHandle.getCmdAndCode.
     */
    private static String code(String hex) {
        return hex.length() > 8 ? hex.substring(4, 6) : hex;
    }

    @Override
    public void release() {
        super.release();
        mHandle.setBluetoothGatt(null);
    }
}
