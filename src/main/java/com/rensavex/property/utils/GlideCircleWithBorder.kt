/*
 * Lets Glide circle-crop the image and then stroke a coloured ring onto the cropped bitmap. The
 * border width is converted to pixels once, at construction. That pixel width and the colour form
 * the cache key and the equality, so a change of screen density gives a distinct cache entry.
 */
package com.rensavex.property.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: crops the image to a circle and draws a ring of [borderWidth] dp in
 * [borderColor] on its edge.
 */
class GlideCircleWithBorder(
    context: Context,
    borderWidth: Int,
    @ColorInt private val borderColor: Int
) : BitmapTransformation() {

    /**
     * For example, 2 dp at density 3.0 gives 6 px.
     */
    private val borderPx: Float = context.resources.displayMetrics.density * borderWidth

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        // A zero or negative width returns the plain circle without a ring.
        if (borderPx <= 0f) return circle
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderPx
        val size = Math.min(circle.width, circle.height)
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the ring inside the bitmap. For example, size 100 with a 6 px border gives radius 47,
        // and the ring covers 44 to 50.
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, (size - borderPx) / 2f, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key uses the pixel width, so the same dp width on screens of different density is
        // cached separately.
        messageDigest.update("$ID$borderPx$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleWithBorder && other.borderPx == borderPx && other.borderColor == borderColor

    override fun hashCode(): Int = ID.hashCode() + borderPx.hashCode() * 31 + borderColor

    companion object {
        private const val ID = "com.rensavex.property.utils.GlideCircleWithBorder.1"
    }
}
