package com.syvara.twlib.open.ble;

import android.app.Activity;

import com.syvara.twlib.open.bo.OpenStateLogBo;
import com.syvara.twlib.open.util.BleUnlockResponse;

import cn.com.heaton.blelibrary.ble.event.CommandResultEvent;
import cn.com.heaton.blelibrary.ble.event.ConnectionChangedEvent;

/**
 * The adapter screens use: picks the vendor adapter for the room type
 * (OpenDoorAdapterFactory: 0 TW, 1 DGJ, 2 HAX, 15 MT) and forwards every call to it with this
 * proxy's callback. Shared vendor adapters get the callback again on each openDoor, so the screen
 * that opened last receives the progress.
 */
public class PoxyOpenDoorAdapter extends BaseOpenDoorAdapter {

    private final BaseOpenDoorAdapter mTarget;

    public PoxyOpenDoorAdapter(int roomType, IBleStateCallback callback) {
        mTarget = OpenDoorAdapterFactory.createOpenDoorBaseAdapter(roomType);
        setBleStateCallback(callback);
    }

    @Override
    public BaseOpenDoorAdapter setScanOnly(boolean scanOnly) {
        super.setScanOnly(scanOnly);
        if (mTarget != null) {
            mTarget.setScanOnly(scanOnly);
        }
        return this;
    }

    @Override
    public void openDoor(BleUnlockResponse response, Activity activity, OpenStateLogBo openStateLogBo) {
        if (mTarget == null) {
            super.openDoor(response, activity, openStateLogBo);
            return;
        }
        mTarget.setBleStateCallback(mBleStateCallback);
        mTarget.openDoor(response, activity, openStateLogBo);
    }

    /**
     * Reached only when the room type has no adapter.
     */
    @Override
    protected void doOpenDoor(BleUnlockResponse response, Activity activity) {
        notifyScanError("不支持的门锁类型");
    }

    @Override
    public void release() {
        if (mTarget != null) {
            mTarget.release();
        }
    }

    @Override
    public void onConnectionChanged(ConnectionChangedEvent event) {
        if (mTarget != null) {
            mTarget.onConnectionChanged(event);
        }
    }

    @Override
    public void onCommandResult(CommandResultEvent event) {
        if (mTarget != null) {
            mTarget.onCommandResult(event);
        }
    }
}
