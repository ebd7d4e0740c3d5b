// Stand-in for the Yunding BLE SDK's YDBleManager (not the SDK's code): no Bluetooth; every step succeeds
// (callbacks on the main thread) unless a setting names an error code for it.
// Settings (system properties, unset = success): stub.lock.error.token (setAccessToken),
// stub.lock.error.init (initialize's return value, e.g. 5015 or 5022), stub.lock.error.match (matchLock),
// stub.lock.error (openLock).
package com.yunding.ydbleapi.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yunding.ydbleapi.blecallback.YDBleCallback;

public final class YDBleManager {
    private static final YDBleManager INSTANCE = new YDBleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean log, logCat;
    private String appMark, saasUrl, passportUrl, accessToken;
    private String mac;

    private YDBleManager() {
    }

    public static YDBleManager getInstance() {
        return INSTANCE;
    }

    public void setLog(boolean log) { this.log = log; }

    public void setLogCat(boolean logCat) { this.logCat = logCat; }

    public void setYDAppMark(String appMark, String saasUrl, String passportUrl) {
        this.appMark = appMark;
        this.saasUrl = saasUrl;
        this.passportUrl = passportUrl;
    }

    public void setAccessToken(Context context, String token, YDBleCallback.GeneralCallback callback) {
        Integer error = error("stub.lock.error.token");
        if (error == null) accessToken = token;
        answer(callback, error);
    }

    /** 0 when ready, else the code stub.lock.error.init names. */
    public int initialize(Context context, String uuid, String mac, String deviceId, String lockModel, String bleVersion) {
        Integer error = error("stub.lock.error.init");
        if (error != null) return error;
        this.mac = mac;
        return 0;
    }

    public void matchLock(Context context, String mac, String uuid, YDBleCallback.matchLockCallback callback) {
        Integer error = error("stub.lock.error.match");
        if (callback == null) return;
        handler.post(() -> {
            callback.onStage(1, "matching");
            if (error == null) callback.onSuccess(mac, uuid);
            else callback.onError(error, "匹配失败(" + error + ")");
        });
    }

    public void openLock(Context context, String mac, String uuid, String extra, YDBleCallback.GeneralCallback callback) {
        answer(callback, error("stub.lock.error"));
    }

    private void answer(YDBleCallback.GeneralCallback callback, Integer error) {
        if (callback == null) return;
        handler.post(() -> {
            if (error == null) callback.onSuccess();
            else callback.onError(error, "操作失败(" + error + ")");
        });
    }

    private static Integer error(String key) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
