/*
 * Plays the bundled new_order.mp3 asset through MediaPlayerUtils; the use block closes the asset
 * descriptor once startLocalFile returns, and any failure only prints its stack trace.
 */
package com.rensavex.property.utils

import com.syvara.core.app.LibraryConfig

object AssetsUtils {
    fun playAudioOrder() {
        try {
            LibraryConfig.getInstance().appContext.resources.assets.openFd("new_order.mp3").use { openFd ->
                MediaPlayerUtils.startLocalFile(openFd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
        }
    }
}
