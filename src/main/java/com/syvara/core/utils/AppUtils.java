/*
 * Reads the app's version name and code from PackageManager, compares a dotted version string with
 * the installed one, deletes cache, database and preference files, and measures and formats the
 * cache size. To compare versions, each dotted string becomes one integer made by joining its
 * parts. Cleanup and size measurement both walk the internal cache, and they walk the external
 * cache only when external storage is mounted.
 */
package com.syvara.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

public class AppUtils {

    /**
     * Returns "" when the package lookup throws or when versionName is null or empty, so callers
     * never receive null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            GLog.e("VersionInfo Exception", e);
        }
        return versionName;
    }

    /**
     * Reads the int versionCode and widens it to long; returns 0 if the lookup throws.
     */
    public static long getAppVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            GLog.e("VersionInfo Exception", e);
        }
        return versionCode;
    }

    /**
     * True only when version is non-empty and its joined integer is strictly greater than the
     * installed name's; for example "1.2.4" gives 124 against an installed "1.2.3" giving 123, so
     * the result is true.
     */
    public static boolean isUpdateAppVersion(String version, Context context) {
        return !TextUtils.isEmpty(version) && getVersionCode(version) > getVersionCode(getAppVersionName(context));
    }

    /**
     * 版本号例如:1.2.3 or 1.2.3.x
     * <p>
     * 拼接字符串  123  or 123 x
     */
    private static int getVersionCode(String version) {
        // Needs at least three dot-separated parts: "1.2" yields 0, and "1.2.3.x" joins to "123x",
        // which is not all digits, so it also yields 0.
        if (!TextUtils.isEmpty(version)) {
            String[] s = version.split("\\.");
            if (s.length > 2) {
                StringBuilder vc = new StringBuilder(s.length);
                for (String s1 : s) {
                    vc.append(s1);
                }
                String v = vc.toString();
                // The isDigitsOnly check keeps parseInt from throwing NumberFormatException on
                // non-numeric parts.
                int intVersion = TextUtils.isDigitsOnly(v) ? Integer.parseInt(v) : 0;
                Log.d(AppUtils.class.getSimpleName(), "version = " + v);
                return intVersion;
            }
        }
        return 0;
    }


    /**
     * 清除内部缓存
     */
    public static void cleanInternalCache(Context context) {
        // deleteDir also removes the cache directory itself, not only its contents.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清除数据库
     */
    public static void cleanDatabases(Context context) {
        // The path is built by hand from the package name rather than asked of the Context.
        String outFileDir = "/data/data/" + context.getPackageName() + "/databases";
        File file = new File(outFileDir);
        deleteFilesByDirectory(file);
    }

    /**
     * 清除SharePreference
     */
    public static void cleanSharedPreference(Context context) {
        String outFileDir = "/data/data/" + context.getPackageName() + "/shared_prefs";
        File file = new File(outFileDir);
        deleteFilesByDirectory(file);
    }

    /**
     * Deletes only the direct children; a child that is a non-empty directory is not emptied, and
     * the directory itself is kept.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * Works depth-first, emptying each child directory before deleting it. It stops at the first
     * child that cannot be removed and returns false without touching the remaining children or
     * the parent.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 根据名字清除数据库;
     */
    public static void cleanDatabaseByName(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }


    /**
     * Adds the external cache size only when storage is mounted, which matches the directories
     * cleanInternalCache deletes.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Recurses into subdirectories and adds up file lengths. Any exception, such as listFiles
     * returning null, is caught, so the size gathered so far at that level is returned instead of
     * propagating.
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and picks the first unit whose value is below 1024, rounding
     * half-up to two places; for example 1536 bytes gives 1.5 KB and returns "1.50KB", while
     * 5242880 bytes returns "5.00MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "MB";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "GB";
        }

        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "T";
    }
}
