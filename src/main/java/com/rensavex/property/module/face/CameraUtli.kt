package com.rensavex.property.module.face

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.util.Base64
import android.view.Surface
import java.io.ByteArrayOutputStream

/**
 * Camera and bitmap helpers of the face check.
 */
object CameraUtli {

    /**
     * Returns the bitmap scaled down to 1/[scale] of its width and height (the same bitmap for a
     * scale of 1 or less).
     */
    fun getBitmap(bitmap: Bitmap, scale: Int): Bitmap {
        if (scale <= 1) return bitmap
        val width = Math.max(1, bitmap.width / scale)
        val height = Math.max(1, bitmap.height / scale)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * JPEG (quality 80) in Base64 on one line, without a data: prefix.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Picks the preview size whose aspect ratio is closest to the view's (the view is portrait, the
     * camera sizes landscape); among equal ratios the one nearest the view's size. Null when the
     * list is empty or the view is not measured yet.
     */
    fun changePreviewSize(sizes: List<Camera.Size>?, viewWidth: Int, viewHeight: Int): Camera.Size? {
        if (sizes.isNullOrEmpty() || viewWidth <= 0 || viewHeight <= 0) return null
        val longSide = Math.max(viewWidth, viewHeight)
        val shortSide = Math.min(viewWidth, viewHeight)
        val target = longSide.toFloat() / shortSide
        return sizes.minWithOrNull(compareBy<Camera.Size>({
            Math.abs(it.width.toFloat() / it.height - target)
        }, {
            Math.abs(it.width - longSide) + Math.abs(it.height - shortSide)
        }))
    }

    /**
     * Turns the preview so it is upright for the current display rotation (mirrored for the front
     * camera).
     */
    fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)
    }
}
