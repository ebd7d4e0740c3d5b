package com.syvara.twlib.open.ble;

import android.app.Activity;

import com.syvara.twlib.open.bo.OpenStateLogBo;
import com.syvara.twlib.open.util.BleUnlockResponse;

import java.util.List;

import cn.com.heaton.blelibrary.ble.event.CommandResultEvent;
import cn.com.heaton.blelibrary.ble.event.ConnectionChangedEvent;

import com.mars.marsbluelock.bean.CommandData;

/**
 * Opens one kind of door lock over Bluetooth and reports the progress to an
 * {@link IBleStateCallback}. Before any outcome (scan/connect error, success, failure) is
 * reported, the end time of the attempt's {@link OpenStateLogBo} is stamped, so the callback can
 * read both times.
 */
public abstract class BaseOpenDoorAdapter {

    protected IBleStateCallback mBleStateCallback;
    /**
     * When true the adapter only looks for the lock and does not open it.
     */
    protected boolean mScanOnly;
    private OpenStateLogBo mOpenStateLogBo;

    public BaseOpenDoorAdapter setScanOnly(boolean scanOnly) {
        mScanOnly = scanOnly;
        return this;
    }

    void setBleStateCallback(IBleStateCallback callback) {
        mBleStateCallback = callback;
    }

    /**
     * Starts one attempt. The activity is the screen that asks; the log may be null.
     */
    public void openDoor(BleUnlockResponse response, Activity activity, OpenStateLogBo openStateLogBo) {
        mOpenStateLogBo = openStateLogBo;
        doOpenDoor(response, activity);
    }

    protected abstract void doOpenDoor(BleUnlockResponse response, Activity activity);

    /**
     * Stops whatever the adapter is doing and frees the radio; the adapter can be used again.
     */
    public void release() {
    }

    /**
     * BLE connection events of the heaton library, relayed by the screen. The adapters here drive
     * the connection themselves, so the base ignores them.
     */
    public void onConnectionChanged(ConnectionChangedEvent event) {
    }

    /**
     * Command results of the heaton library, relayed by the screen; ignored by the base.
     */
    public void onCommandResult(CommandResultEvent event) {
    }

    private void stampEnd() {
        if (mOpenStateLogBo != null) {
            mOpenStateLogBo.setOpenDoorEndTime(System.currentTimeMillis());
        }
    }

    protected void notifyScanStart() {
        if (mBleStateCallback != null) mBleStateCallback.onScanStart();
    }

    protected void notifyScanEnd() {
        if (mBleStateCallback != null) mBleStateCallback.onScanEnd();
    }

    protected void notifyConnect() {
        if (mBleStateCallback != null) mBleStateCallback.onConnect();
    }

    protected void notifyUnlocking() {
        if (mBleStateCallback != null) mBleStateCallback.onUnlocking();
    }

    protected void notifyScanError(String msg) {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.onScanError(msg);
    }

    protected void notifyConnectError(String msg) {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.onConnectError(msg);
    }

    protected void notifyUnlockSuccess() {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.onUnlockSuccess();
    }

    protected void notifyUnlockFailed(String msg) {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.onUnlockFailed(msg);
    }

    protected void notifyUnlockPwdFailed(String msg) {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.onUnlockPwdFailed(msg);
    }

    protected void notifyDoorCommands(List<CommandData> list) {
        stampEnd();
        if (mBleStateCallback != null) mBleStateCallback.uploadDoorCommands(list);
    }
}
