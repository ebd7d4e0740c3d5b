/*
 * Builds a rounded GradientDrawable with a solid fill and an optional stroke, for use as a view
 * background.
 */
package com.rensavex.property.weight

import android.graphics.drawable.GradientDrawable

object GradientDrawableUtils {

    /**
     * create GradientDrawable
     */
    fun create(
        roundRadius: Float,
        fillColor: Int,
        strokeWidth: Int? = null,
        strokeColor: Int? = null
    ): GradientDrawable {
        val background = GradientDrawable()
        background.setColor(fillColor)
        background.cornerRadius = roundRadius
        // The stroke is set only when both width and color are non-null; either one alone is
        // ignored.
        strokeWidth?.let {
            strokeColor?.let {
                background.setStroke(strokeWidth, strokeColor)
            }
        }
        return background
    }
}
