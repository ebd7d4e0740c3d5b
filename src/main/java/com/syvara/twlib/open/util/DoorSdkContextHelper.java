package com.syvara.twlib.open.util;

import android.content.Context;

/**
 * Holds the application context for the door library (set once from Application.onCreate).
 */
public class DoorSdkContextHelper {

    private static volatile DoorSdkContextHelper sInstance;
    private Context mAppContext;

    private DoorSdkContextHelper() {
    }

    public static DoorSdkContextHelper getInstance() {
        if (sInstance == null) {
            synchronized (DoorSdkContextHelper.class) {
                if (sInstance == null) {
                    sInstance = new DoorSdkContextHelper();
                }
            }
        }
        return sInstance;
    }

    public void setAppContext(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Null until setAppContext has run.
     */
    public Context getAppContext() {
        return mAppContext;
    }
}
