package com.syvara.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.syvara.core.app.LibraryConfig;

/**
 * 描述: SharedPreferences工具. getInstance() is the app's default store
 * (&lt;package&gt;_preferences); get(name) a named store. Writes are applied asynchronously.
 * The application context comes from LibraryConfig, else from utilcode's Utils.getApp(); the
 * context itself caches the SharedPreferences, so no instance is kept here.
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = appContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static Context appContext() {
        Context context = LibraryConfig.getInstance().getAppContext();
        return context != null ? context : Utils.getApp();
    }

    /**
     * 默认的存储
     */
    public static SPUtils getInstance() {
        return get(appContext().getPackageName() + "_preferences");
    }

    /**
     * 指定名称的存储
     */
    public static SPUtils get(String spName) {
        return new SPUtils(spName);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    /**
     * 清空该存储
     */
    public void clear() {
        mSp.edit().clear().apply();
    }
}
