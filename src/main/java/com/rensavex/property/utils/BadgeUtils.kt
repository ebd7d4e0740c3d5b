package com.rensavex.property.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Launcher icon badge. Huawei/Honor launchers take the count through their content provider; other
 * launchers that support badges (Samsung, Sony, HTC, …) listen for BADGE_COUNT_UPDATE. Launchers
 * with neither ignore it.
 */
object BadgeUtils {

    @JvmStatic
    fun setCount(count: Int, context: Context) {
        val badge = if (count < 0) 0 else count
        val launcher = context.packageManager
            .getLaunchIntentForPackage(context.packageName)?.component?.className ?: return
        try {
            val extra = Bundle()
            extra.putString("package", context.packageName)
            extra.putString("class", launcher)
            extra.putInt("badgenumber", badge)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra
            )
        } catch (e: Exception) {
            // not a Huawei launcher
        }
        try {
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", badge)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launcher)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }
}
