/*
 * Wraps android.util.Log error output behind a process-wide switch, using the fixed tag GLog.
 */
package com.syvara.core.utils;

import android.util.Log;

/**
 * 描述: 日志工具, prints only after init(true)
 */
public class GLog {
    private static final String TAG = "GLog";
    private static boolean sEnable = false;

    /**
     * @param enable 是否输出日志
     */
    public static void init(boolean enable) {
        sEnable = enable;
    }

    public static void e(String msg) {
        if (sEnable) {
            // String.valueOf prints a null message as the text null.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (sEnable) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
