package com.syvara.twlib.open.ble;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mars.marsblueopenlock.BlueOpenLockUtils;
import com.mars.marsblueopenlock.bean.OpenLockInParams;
import com.syvara.twlib.open.util.BleUnlockResponse;

/**
 * Room type 15 (MARS_TIANYIYUN route): opens through the Mars SDK. The password is the JSON the
 * server issues for a Mars lock: deviceId, marsPwdId, certificateUserKey, marsAppId, token. Mars
 * codes: 0 opened, 10 Bluetooth off, 22 lock not found, 3/4/5 refused with the SDK's message;
 * other codes are progress.
 */
public class MTOpenDoorAdapter extends BaseOpenDoorAdapter {

    private static final String TAG = "MTOpenDoorAdapter";
    /** True while the Mars SDK is working on an attempt of this adapter. */
    private boolean mOpening;

    public MTOpenDoorAdapter(IBleStateCallback callback) {
        setBleStateCallback(callback);
    }

    private static class MarsPassword {
        String deviceId;
        String marsPwdId;
        String certificateUserKey;
        String marsAppId;
        String token;
    }

    @Override
    protected void doOpenDoor(BleUnlockResponse response, Activity activity) {
        MarsPassword pwd = null;
        try {
            pwd = new Gson().fromJson(response == null ? null : response.getBluetoothPassword(), MarsPassword.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "password is not Mars JSON", e);
        }
        long deviceId;
        long pwdId;
        try {
            if (pwd == null) throw new NumberFormatException("no password");
            deviceId = Long.parseLong(pwd.deviceId);
            pwdId = Long.parseLong(pwd.marsPwdId);
        } catch (NumberFormatException e) {
            notifyUnlockPwdFailed("开门密码无效");
            return;
        }
        if (mScanOnly) {
            return;
        }
        OpenLockInParams params = new OpenLockInParams(deviceId, pwdId, pwd.certificateUserKey, pwd.marsAppId, pwd.token);
        notifyUnlocking();
        mOpening = true;
        BlueOpenLockUtils.getInstance().openLock(activity, params, new BlueOpenLockUtils.ExposeStaticListener() {
            @Override
            public void exposeListener(int code, String msg) {
                Log.d(TAG, "code:" + code + " msg:" + msg);
                if (code == 0 || code == 3 || code == 4 || code == 5 || code == 10 || code == 22) {
                    mOpening = false;
                }
                switch (code) {
                    case 0:
                        notifyUnlockSuccess();
                        break;
                    case 10:
                        notifyScanError("蓝牙未开启");
                        break;
                    case 22:
                        notifyScanError("设备未找到");
                        break;
                    case 3:
                    case 4:
                    case 5:
                        notifyUnlockFailed(msg == null ? "开锁失败" : msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stops the Mars SDK only while an attempt of this adapter is still running.
     */
    @Override
    public void release() {
        if (mOpening) {
            mOpening = false;
            BlueOpenLockUtils.getInstance().onDestroys();
        }
    }
}
