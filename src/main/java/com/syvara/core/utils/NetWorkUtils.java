/*
 * Answers connectivity questions through the system ConnectivityManager. The manager is looked up
 * on each call from the library's application context or, when that is not set, from utilcode's
 * application. isNetworkOnline builds on isNetworkConnected and adds a validation check.
 */
package com.syvara.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.syvara.core.app.LibraryConfig;

/**
 * 描述: 网络状态
 */
public class NetWorkUtils {

    /**
     * 是否已连接网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = connectivityManager();
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可以上网: connected, and on API 23+ the system has validated that the network reaches
     * the internet
     */
    public static boolean isNetworkOnline() {
        if (!isNetworkConnected()) {
            return false;
        }
        // getActiveNetwork and the validated capability need API 23, so older devices stop at the
        // connected check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        ConnectivityManager cm = connectivityManager();
        // cm is non-null here because isNetworkConnected just returned true, which requires the
        // manager lookup to succeed.
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    private static ConnectivityManager connectivityManager() {
        Context context = LibraryConfig.getInstance().getAppContext();
        if (context == null) {
            context = Utils.getApp();
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
