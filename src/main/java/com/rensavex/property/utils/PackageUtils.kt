/*
 * Reports whether an app with a given package name is installed by scanning the full list of
 * installed packages.
 */
package com.rensavex.property.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.syvara.core.app.LibraryConfig

/**
 * 包 名 : com.rensavex.property.utils
 **/
object PackageUtils {
    /**
     * 判断是否安装了指定包名的应用
     */
    fun isAvailable(packageName: String): Boolean {
        val packageMgr: PackageManager = LibraryConfig.getInstance().appContext.packageManager
        val navInfoList: List<PackageInfo> = packageMgr.getInstalledPackages(0)
        // Linear scan; the first exact name match returns true, and an empty list yields false.
        for (n in navInfoList) {
            if (n.packageName == packageName)
                return true
        }
        return false
    }
}
