/*
 * Checks whether a touch event's raw screen coordinates fall inside a view's on-screen bounds,
 * with the edges counted as inside. A null event returns false.
 */
package com.rensavex.property.utils

import android.view.MotionEvent
import android.view.View

object TouchUtils {


    fun inRangeOfView(view: View, ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location) //获取在屏幕上的绝对坐标
        val x = location[0]
        val y = location[1]
        // rawX and rawY are screen-absolute, which matches the coordinates from
        // getLocationOnScreen.
        return ev.rawX >= x && ev.rawX <= x + view.width && ev.rawY >= y && ev.rawY <= y + view.height
    }

}
