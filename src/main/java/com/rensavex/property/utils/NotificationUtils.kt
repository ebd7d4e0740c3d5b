package com.rensavex.property.utils

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils

/**
 * Removes the app's own notifications from the status bar.
 */
class NotificationUtils {

    fun cancel(id: Int) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(id)
    }
}
