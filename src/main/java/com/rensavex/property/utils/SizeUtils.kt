/*
 * Computes pixel sizes from the screen width for photo layouts and caches them in a lazily created
 * singleton. Each getter computes its value on first use and returns the cached value afterwards.
 * A stored 0 means "not computed yet", so a size that works out to 0 is computed again on each
 * call. The cached values are kept for the life of the instance, so later changes in screen width
 * are not picked up.
 */
package com.rensavex.property.utils

import android.content.Context
import com.syvara.core.app.LibraryConfig
import com.syvara.core.utils.DeviceUtils
import com.rensavex.property.R

class SizeUtils private constructor() {
    private val mContext: Context by lazy { LibraryConfig.getInstance().appContext }

    private var handyWidth = 0
    private var otherWidth = 0

    private var onePhotoWidth = 0
    private var photoListWidth = 0
    private var onePhotoHeight = 0

    /**
     * @return 返回手机宽度 减去dp_20
     */
    fun getHandyWidth(): Int {
        if (handyWidth == 0) {
            // getDimension returns pixels as a float. It is truncated before being subtracted from
            // the screen width.
            handyWidth = DeviceUtils.getScreenWidth(mContext) - mContext.resources.getDimension(R.dimen.dp_20).toInt()
        }
        return handyWidth
    }

    /**
     * @return 返回手机宽度
     */
    fun getOtherWidth(): Int {
        if (otherWidth == 0) {
            otherWidth = DeviceUtils.getScreenWidth(mContext)
        }
        return otherWidth
    }

    /**
     * 返回单张图片的宽度
     */

    fun getOnePhotoWidthHandy(): Int {
        if (onePhotoWidth == 0) {
            onePhotoWidth = getHandyWidth()
        }
        return onePhotoWidth
    }

    fun getPhotoListWidthHandy(): Int {
        if (photoListWidth == 0) {
            // Three columns in the width left after removing dp_30. For example, (1060 - 90) / 3 =
            // 323.33, truncated to 323.
            photoListWidth = ((getHandyWidth() - LibraryConfig.getInstance().appContext.resources.getDimension(R.dimen.dp_30)) / 3).toInt()
        }
        return photoListWidth
    }

    fun getOnePhotoHeightHandy(): Int {
        if (onePhotoHeight == 0) {
            // A fixed 186:265 height-to-width ratio in integer math. For example, 1060 * 186 / 265
            // = 744.
            onePhotoHeight = (getOnePhotoWidthHandy() * 186 / 265)
        }
        return onePhotoHeight
    }

    companion object {
        private var size: SizeUtils? = null

        /**
         * The instance is created inside the synchronized block, after a second null check, so
         * threads that arrive at once still create only one.
         */
        fun getInstance(): SizeUtils {
            if (size == null) {
                synchronized(this) {
                    if (size == null) {
                        size = SizeUtils()
                    }
                }
            }
            return size!!
        }
    }
}
