package com.rensavex.property.utils

import android.content.res.Resources

/**
 * 像素转换类
 *
 */
object DpUtil {
    fun dp2px(dipValue: Float, resource: Resources): Int {
        val scale: Float = resource.displayMetrics.density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }
}
