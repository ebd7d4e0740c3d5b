/*
 * Static helpers that read device and app information. Screen sizes come straight from the
 * context's display metrics, while the status bar height and the version name are delegated to
 * StatusBarUtils and AppUtils. The two constants are fixed when the class loads.
 */
package com.syvara.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 描述: 设备与应用信息
 */
public class DeviceUtils {
    /**
     * 系统版本, e.g. "13"
     */
    public static final String DEVICE_RELEASE_VERSION = Build.VERSION.RELEASE;
    /**
     * 手机品牌
     */
    public static final String DEVICE_BRAND = Build.BRAND;

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * 应用名称; "" when it cannot be read
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure, including a package lookup error, is logged through GLog and becomes an
            // empty string instead of reaching the caller.
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            GLog.e("getAppName Exception", e);
            return "";
        }
    }

    /**
     * 应用版本名称; "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }
}
