package com.rensavex.property.utils

import com.syvara.core.app.LibraryConfig

object AssetsUtils {
    /**
     * Any failure to open or play the asset is only logged, so callers never see an error.
     */
    fun playAudioOrder() {
        try {
            val openFd = LibraryConfig.getInstance().appContext.resources.assets.openFd("new_order.mp3")
            MediaPlayerUtils.startLocalFile(openFd)
            openFd.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
        }
    }
}
