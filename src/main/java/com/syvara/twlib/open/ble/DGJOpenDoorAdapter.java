package com.syvara.twlib.open.ble;

import java.util.UUID;

/**
 * Room type 1 (THINMOO route). Writes cookie + password to the lock and reads a one-byte status
 * answer: 0x00 opened, anything else refused.
 */
public class DGJOpenDoorAdapter extends GattOpenDoorAdapter {

    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    public DGJOpenDoorAdapter(IBleStateCallback callback) {
        setBleStateCallback(callback);
    }

    @Override
    protected UUID getWriteUuid() {
        return WRITE_UUID;
    }

    @Override
    protected UUID getNotifyUuid() {
        return NOTIFY_UUID;
    }
}
