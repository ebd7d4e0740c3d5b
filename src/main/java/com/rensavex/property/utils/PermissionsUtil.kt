/*
 * Requests a set of runtime permissions through utilcode's PermissionUtils and reports the result
 * to an ICallback. If every permission is granted, onGranted runs. If some are denied but can
 * still be asked for, onDenied runs. If any is denied forever, a confirm dialog on the top
 * activity lists the requested groups by their localized names: its left button calls onDenied,
 * and its right button may open the app settings page. The rationale step always asks again.
 */
package com.rensavex.property.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.syvara.core.app.dialog.ConfirmDialog
import com.syvara.core.utils.DialogUtils

/**
 * Description: 权限工具类
 */
object PermissionsUtil {

    fun requestPermissions(p: Array<String>, callback: ICallback, isOpenSetting: Boolean = true) {
        PermissionUtils.permission(*p)
            .callback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    callback.onGranted()
                    // Returning here keeps the denial handling below from also running for a
                    // granted request.
                    return@callback
                }
                val stb = java.lang.StringBuilder()
                // deniedForever is non-empty when at least one permission can no longer be
                // requested in-app, so only the settings page can grant it.
                if (!deniedForever.isEmpty()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity != null) {
                        // Only entries equal to one of the listed group names add a label. For
                        // example, ["CAMERA", "STORAGE"] yields the camera label, then "、", then
                        // the storage label.
                        p.forEachIndexed { index, s ->
                            when (s) {
                                "LOCATION" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_location))
                                "STORAGE" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_storage))
                                "PHONE" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_phone))
                                "CONTACTS" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_contacts))
                                "CALENDAR" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_calendar))
                                "MICROPHONE" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_microphone))
                                "CAMERA" -> stb.append(topActivity.getString(com.rensavex.property.R.string.premissions_camera))
                            }
                            // The separator goes after every entry except the last one.
                            if (index != p.lastIndex) {
                                stb.append("、")
                            }
                        }
                        DialogUtils.showCommonDialog(topActivity, "需要打开${stb}权限", "取消", "确定",
                            object : ConfirmDialog.OnClickButtonListener {
                                override fun onClickButtonLeft() {
                                    callback.onDenied()
                                }

                                override fun onClickButtonRight() {
                                    // The right button does not call either callback method. It
                                    // only opens settings, and only when isOpenSetting is true.
                                    if (isOpenSetting) {
                                        PermissionUtils.launchAppDetailsSettings()
                                    }
                                }
                            })
                    }
                } else {
                    // None of the denials is permanent, so the caller is simply told the request
                    // was denied.
                    callback.onDenied()
                }
            }
            .rationale { activity, shouldRequest -> shouldRequest.again(true) }
            .request()
    }

    /**
     * Receives exactly one of the two outcomes from requestPermissions, in the paths described
     * above.
     */
    interface ICallback {
        fun onGranted()
        fun onDenied()
    }
}
