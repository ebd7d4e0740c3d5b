package com.syvara.twlib.open.bo;

/**
 * Open-door credentials issued by the server: the Bluetooth password (command) and the cookie
 * (communication credential) of the lock.
 */
public class ResponseOpenDoorVo {
    private String bluetoothPassword;
    private String bluetoothCookie;

    public String getBluetoothPassword() {
        return bluetoothPassword;
    }

    public String getBluetoothCookie() {
        return bluetoothCookie;
    }
}
