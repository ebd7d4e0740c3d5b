/*
 * Callback contract for a Bluetooth lock flow: scan start and end, connecting, unlocking, success,
 * failures, and the lock's command list for upload.
 */
package com.syvara.twlib.open.ble;

import com.mars.marsbluelock.bean.CommandData;

import java.util.List;

public interface IBleStateCallback {
    void onScanStart();

    void onScanEnd();

    void onUnlocking();

    void onConnect();

    void onUnlockSuccess();

    /**
     * Scan errors pass a code, while the other error callbacks pass a message.
     */
    void onScanError(String code);

    void onConnectError(String msg);

    void onUnlockFailed(String msg);

    void onUnlockPwdFailed(String msg);

    /**
     * upload data
     *
     * @param listData command list
     */
    void uploadDoorCommands(List<CommandData> listData);
}
