package com.syvara.twlib.open.util;

/**
 * What a door adapter needs to open one lock: its MAC address, the password (command) and, for
 * some vendors, a cookie.
 */
public class BleUnlockResponse {
    private String bluetoothPassword;
    private String bluetoothCookie;
    private String bluetoothMac;

    public String getBluetoothPassword() {
        return bluetoothPassword;
    }

    public void setBluetoothPassword(String bluetoothPassword) {
        this.bluetoothPassword = bluetoothPassword;
    }

    public String getBluetoothCookie() {
        return bluetoothCookie;
    }

    public void setBluetoothCookie(String bluetoothCookie) {
        this.bluetoothCookie = bluetoothCookie;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }
}
