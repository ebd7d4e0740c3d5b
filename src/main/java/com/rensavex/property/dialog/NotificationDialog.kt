/*
 * Warns the user that notifications are off and, if they agree, opens a system settings screen for
 * this app. The settings intent depends on the API level. Levels 21 to 25 open the app
 * notification settings with package and uid extras, and level 19 opens the app details page
 * through a "package:" URI. Every other level, 26 and up included, opens app details through
 * Uri.fromParts. Each intent is started from the application context.
 */
package com.rensavex.property.dialog

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.manager.AppManager

/**
 *desc 通知权限提示
 */
object NotificationDialog {
    fun showDialog() {
        // Built on the foreground activity from AppManager, since an AlertDialog needs an activity
        // window rather than the application context.
        val builder = AlertDialog.Builder(AppManager.getAppManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("未开启通知权限，无法收到通知消息")
        builder.setPositiveButton("开启") { _, _ ->
            notificationIntent()
        }
        // Cancel only closes the dialog.
        builder.setNegativeButton("取消") { _, _ -> }
        builder.create().show()
    }

    private fun notificationIntent() {
        when {
            // Branches are tried in order; for example, API 23 matches here, while API 20 matches
            // neither range and falls to the else branch.
            Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26 -> {
                val mContext = LibraryConfig.getInstance().appContext
                val intent = Intent()
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", LibraryConfig.getInstance().appContext.packageName)
                intent.putExtra("app_uid", LibraryConfig.getInstance().appContext.applicationInfo.uid)
                mContext.startActivity(intent)
            }
            Build.VERSION.SDK_INT == 19 -> {
                val context = LibraryConfig.getInstance().appContext
                val localIntent = Intent()
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.addCategory(Intent.CATEGORY_DEFAULT)
                localIntent.data = Uri.parse("package:" + LibraryConfig.getInstance().appContext.packageName)
                context.startActivity(localIntent)
            }
            else -> {
                // Covers 26 and above, plus 20 and levels below 19, by opening the app's details
                // page.
                val mContext = LibraryConfig.getInstance().appContext
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", LibraryConfig.getInstance().appContext.packageName, null)
                mContext.startActivity(intent)
            }
        }
    }
}
