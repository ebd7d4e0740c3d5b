/*
 * Shrinks the source into a pooled bitmap at 1/sampling scale, reads its pixels into an array, and
 * blurs them by running boxBlur on rows and then on columns three times. The blurred pixels are
 * then written back into the same bitmap. updateDiskCacheKey, equals and hashCode all depend only
 * on radius and sampling, so Glide treats instances with equal settings as the same
 * transformation.
 */
package com.rensavex.property.module.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling] and then box-blurred
 * three times with [radius] (close to a Gaussian blur). The result is 1/sampling of the source
 * size; the ImageView scales it up again.
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 4
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // max(1, …) keeps a tiny source from giving a zero-sized bitmap. For example, a 3 px wide
        // image with sampling 4 still gets width 1; a 1000x600 image gives 250x150.
        val width = Math.max(1, toTransform.width / sampling)
        val height = Math.max(1, toTransform.height / sampling)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // With the canvas scaled down, the full-size drawBitmap lands at the reduced size;
        // FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius is scaled like the image: the default 25 / 4 gives 6, so each window is 13
        // pixels wide; max(1, …) keeps a window of at least 3.
        val r = Math.max(1, radius / sampling)
        val tmp = IntArray(pixels.size)
        // Each round blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the final result is always in pixels.
        repeat(3) {
            boxBlur(pixels, tmp, width, height, r, true)
            boxBlur(tmp, pixels, width, height, r, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst, with the edge
     * pixels repeated outside the image.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        // Swapping lines and len lets one loop serve both directions: horizontally each of the h
        // rows is a line of w pixels.
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                // Positions outside the line are clamped to its first or last pixel, so near the
                // edges that pixel is counted more than once.
                val p = if (i < 0) 0 else if (i >= len) len - 1 else i
                return if (horizontal) line * w + p else p * w + line
            }
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            // Seeds the running sums with the window centred on position 0; with r = 2, pixel 0 is
            // counted three times (for -2, -1 and 0).
            for (i in -r..r) {
                val c = src[index(i)]
                // ushr keeps alpha unsigned; shr would sign-extend for alpha of 128 or more.
                a += c ushr 24
                red += (c shr 16) and 0xff
                green += (c shr 8) and 0xff
                blue += c and 0xff
            }
            for (i in 0 until len) {
                // Writes the truncated average, then slides the window: it drops the pixel at i -
                // r and adds the one at i + r + 1, ready for position i + 1.
                dst[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or
                        ((green / window) shl 8) or (blue / window)
                val out = src[index(i - r)]
                val inc = src[index(i + r + 1)]
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (inc and 0xff) - (out and 0xff)
            }
        }
    }

    /**
     * Both settings go into the key, so blurs with different radius or sampling never share a disk
     * cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    /**
     * Together with hashCode, equal settings make two instances interchangeable for Glide's
     * caching.
     */
    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    companion object {
        private const val ID = "com.rensavex.property.module.face.BlurTransformation.1"
    }
}
