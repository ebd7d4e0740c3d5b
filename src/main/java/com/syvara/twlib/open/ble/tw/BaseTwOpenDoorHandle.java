/*
 * Holds a GATT connection and a state callback, and supplies helpers built on them: finding a
 * characteristic by UUID, formatting a command string for output, checking the Android version and
 * the open-door model, and reporting unlock failures. The setters can swap the connection or
 * callback after construction, and each helper reads whatever is held at call time.
 */
package com.syvara.twlib.open.ble.tw;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.syvara.twlib.open.ble.IBleStateCallback;
import com.syvara.twlib.open.util.CompatibleUtil;

import java.util.List;
import java.util.UUID;

class BaseTwOpenDoorHandle {

    BluetoothGatt mBluetoothGatt;
    IBleStateCallback mIBleStateCallback;

    BaseTwOpenDoorHandle(BluetoothGatt gatt, IBleStateCallback callback) {
        mBluetoothGatt = gatt;
        mIBleStateCallback = callback;
    }

    void setIBleStateCallback(IBleStateCallback callback) {
        this.mIBleStateCallback = callback;
    }

    void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.mBluetoothGatt = bluetoothGatt;
    }

    /**
     * Returns the first match in service order, or null when there is no GATT or no service has
     * this UUID.
     */
    BluetoothGattCharacteristic getBluetoothGattCharacteristic(UUID uuid) {
        List<BluetoothGattService> gattServices = getSupportedGattServices();
        BluetoothGattCharacteristic characteristic = null;
        if (gattServices != null) {
            for (BluetoothGattService service : gattServices) {
                characteristic = service.getCharacteristic(uuid);
                if (characteristic != null) {
                    break;
                }
            }
        }
        return characteristic;
    }

    private List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getServices();
    }

    boolean isUseCompatible() {
        return false;
    }

    String getCmdAndCode(String code) {
        StringBuilder result = new StringBuilder(4);
        // A string longer than 8 chars such as "0102030405" gives "cmd=0102code=03", keeping only
        // chars 4-5 as the code; a string of 8 chars or fewer is printed whole.
        if (code.length() > 8) {
            result.append("cmd=").append(code.substring(0, 4));
            result.append("code=").append(code.substring(4, 6));
        } else {//长度不超过8时整体作为code输出
            result.append("code=").append(code);
        }
        return result.toString();
    }

    boolean checkSdkGreaterM() {
        // True from API 23 up, except on Xiaomi devices running exactly API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isXiaoMiM();
    }

    private boolean isXiaoMiM() {
        return Build.BRAND.equals("Xiaomi") && Build.VERSION.SDK_INT == Build
                .VERSION_CODES.M;
    }

    /**
     * For models other than 0 and 1, both this and isBackScan return false.
     */
    boolean isFrontScan() {
        return CompatibleUtil.getOpenDoorModel() == 0;
    }

    boolean isBackScan() {
        return CompatibleUtil.getOpenDoorModel() == 1;
    }

    void unlockFailed(String msg) {
        // With no callback set, the failure is dropped silently.
        if (mIBleStateCallback != null) {
            mIBleStateCallback.onUnlockFailed(msg);
        }
    }
}
