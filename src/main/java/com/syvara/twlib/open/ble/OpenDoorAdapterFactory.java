/*
 * Maps a numeric door-lock code to the matching open-door adapter, or returns null when the code
 * is not recognised.
 */
package com.syvara.twlib.open.ble;

import com.syvara.twlib.open.ble.tw.TWOpenDoorAdapter;

class OpenDoorAdapterFactory {

    /**
     * 根据门锁类型创建开门适配器，未知类型返回 null。
     */
    static BaseOpenDoorAdapter createOpenDoorBaseAdapter(int doorCode) {
        BaseOpenDoorAdapter baseOpenDoorAdapter = null;
        // Codes 2 and 0 reuse the shared instance from getInstance with scan-only switched off,
        // while codes 1 and 15 build a new adapter with a null argument on every call.
        switch (doorCode) {
            case 1:
                baseOpenDoorAdapter = new DGJOpenDoorAdapter(null);
                break;
            case 2:
                baseOpenDoorAdapter = HAXOpenDoorAdapter.getInstance().setScanOnly(false);
                break;
            case 0:
                baseOpenDoorAdapter = TWOpenDoorAdapter.getInstance().setScanOnly(false);
                break;
            case 15:
                baseOpenDoorAdapter = new MTOpenDoorAdapter(null);
                break;
            default:
                break;
        }
        return baseOpenDoorAdapter;
    }
}
