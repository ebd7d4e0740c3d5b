/*
 * Reports whether a call comes within a time window of the previous call, using one timestamp
 * shared by all callers.
 */
package com.syvara.core.utils;

public class FastClickUtils {
    private static long lastClickTime;
    private static int spaceTime = 1000;

    public static boolean isFastClick(int intervalTime) {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= ((long) intervalTime);
        // Updated even when a click is rejected, so a steady run of rapid taps keeps being
        // rejected.
        lastClickTime = time;
        return flag;
    }

    public static boolean isFastClick() {
        return isFastClick(spaceTime);
    }
}
