package com.syvara.twlib.open.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * How an adapter reaches the lock on this phone.
 */
public class CompatibleUtil {

    /** Scan for the lock first and connect to the device found. */
    public static final int MODEL_FRONT_SCAN = 0;
    /** Connect to the lock's MAC directly, without scanning. */
    public static final int MODEL_BACK_SCAN = 1;

    /**
     * From Android 6 to 11 a BLE scan finds nothing while location services are off, so the lock is
     * then connected by its MAC directly. Otherwise (and before the context is known) scan first.
     */
    public static int getOpenDoorModel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return MODEL_FRONT_SCAN;
        }
        Context context = DoorSdkContextHelper.getInstance().getAppContext();
        if (context == null) {
            return MODEL_FRONT_SCAN;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return MODEL_FRONT_SCAN;
        }
        boolean locationOn = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return locationOn ? MODEL_FRONT_SCAN : MODEL_BACK_SCAN;
    }
}
