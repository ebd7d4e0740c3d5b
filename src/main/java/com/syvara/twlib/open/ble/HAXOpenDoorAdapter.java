package com.syvara.twlib.open.ble;

import java.util.UUID;

/**
 * Room type 2 (GUODN route, 果动). One shared instance. The lock speaks over a UART-style service:
 * the password goes to the RX characteristic and the answer comes on TX; its first byte is the
 * status (0x00 opened).
 */
public class HAXOpenDoorAdapter extends GattOpenDoorAdapter {

    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private static volatile HAXOpenDoorAdapter sInstance;

    private HAXOpenDoorAdapter() {
    }

    public static HAXOpenDoorAdapter getInstance() {
        if (sInstance == null) {
            synchronized (HAXOpenDoorAdapter.class) {
                if (sInstance == null) {
                    sInstance = new HAXOpenDoorAdapter();
                }
            }
        }
        return sInstance;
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
