// Stand-in for the Mars BLE lock SDK's OpenLockInParams (not the SDK's code): what to open, with whose key.
package com.mars.marsblueopenlock.bean;

public class OpenLockInParams {
    private final long deviceId;
    private final long pwdId;
    private final String certificateUserKey;
    private final String marsAppId;
    private final String token;

    public OpenLockInParams(long deviceId, long pwdId, String certificateUserKey, String marsAppId, String token) {
        this.deviceId = deviceId;
        this.pwdId = pwdId;
        this.certificateUserKey = certificateUserKey;
        this.marsAppId = marsAppId;
        this.token = token;
    }

    public long getDeviceId() { return deviceId; }

    public long getPwdId() { return pwdId; }

    public String getCertificateUserKey() { return certificateUserKey; }

    public String getMarsAppId() { return marsAppId; }

    public String getToken() { return token; }
}
