package com.syvara.yh.rensavex.face

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fennolia.base.mediarecord.VideoRecordActivity
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.ChooseMediaUtils
import com.rensavex.property.utils.IntentUtils
import com.syvara.core.app.imageshow.ImagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The face check and the media screens the app starts, each doing its job with the shadow camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG decoding and encoding of the pictures
@Config(shadows = [FaceAndMediaJobsTest.GivenPictureCamera::class])
class FaceAndMediaJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device camera: focusing succeeds at once and every picture taken is a given JPEG. */
    @Implements(Camera::class)
    class GivenPictureCamera : ShadowCamera() {
        @field:RealObject
        lateinit var real: Camera

        @Implementation
        override fun autoFocus(callback: Camera.AutoFocusCallback?) {
            callback?.onAutoFocus(true, real)
        }

        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            shutter?.onShutter()
            jpeg?.onPictureTaken(jpeg(160, 120), real)
        }
    }

    @Before
    fun cameras() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The face check as the faceRecognition bridge call starts it from [caller]; [check] looks at the screen once it has returned its result. */
    private fun faceCheck(caller: Activity, check: (FaceActivity) -> Unit) {
        IntentUtils.faceCode()
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(1089, started.requestCode)
        val controller = Robolectric.buildActivity(FaceActivity::class.java, started.intent).setup()
        val face = controller.get()
        assertTrue(TestBackend.idleUntil { face.isFinishing })
        assertEquals(1088, shadowOf(face).resultCode)
        check(face)
        controller.destroy()
    }

    @Test
    fun faceCheckPassesWithAFaceOnFileAndFailsWithout() {
        faceCheck(TestBackend.loginToMain("13800000001")) { face ->
            assertTrue(shadowOf(face).resultIntent.getBooleanExtra("isSuccess", false))
            assertEquals("人脸比对通过", ShadowToast.getTextOfLatestToast())
            // the picture turned to portrait (120x160) is shown blurred, at a quarter of its size
            val shown = { (face.findViewById<ImageView>(R.id.iv).drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height } }
            assertTrue(TestBackend.idleUntil { shown() == (30 to 40) })
        }
        // the first user logs out as the Me screen does, so that the first main screen's late requests, sent with the
        // second login's anonymous token, log nobody out
        IntentUtils.logout()
        faceCheck(loginTakingTheFirstEnterprise("13800000002")) { face -> // no face on file
            assertEquals(false, shadowOf(face).resultIntent.getBooleanExtra("isSuccess", true))
            assertEquals("未录入人脸信息", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun imagePreviewSwipesThroughTheImagesAndClosesOnTap() {
        val caller = host()
        IntentUtils.previewImage(listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), 1)
        val preview = Robolectric.buildActivity(ImagesActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val pager = preview.findViewById<ViewPager>(R.id.images_view_pager)
        val index = preview.findViewById<TextView>(R.id.images_index)
        assertEquals(1 to "2/2", pager.currentItem to index.text.toString())
        pager.currentItem = 0
        assertEquals("1/2", index.text.toString())
        pager.getChildAt(0).performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun recordScreenRecordsAVideoOrTakesAPhoto() {
        val caller = host()
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
            ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 2_000_000, 30, 640, 480, 3, 96_000, 44_100, 1))
        val files = mutableListOf<String>()
        val media = ChooseMediaUtils.getInstance()
        media.init(caller, object : ChooseMediaUtils.ChooseMediaCallback {
            override fun chooseFiles(list: List<String>) { files.addAll(list) }
        })
        /** The record screen as [open] starts it, its surface ready; its result handed back as the H5 container does. */
        fun record(open: () -> Unit, act: (VideoRecordActivity) -> Unit) {
            open()
            val started = shadowOf(caller).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(VideoRecordActivity::class.java, started.intent).setup().get()
            val holder = shadowOf(screen.findViewById<SurfaceView>(R.id.video_record_surface)).fakeSurfaceHolder
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            act(screen)
            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            media.onActivityResult(started.requestCode, shadowOf(screen).resultIntent)
        }
        val button = R.id.video_record_button
        record({ media.openCameraVideo() }) { // 1667: tap to start, tap again to stop
            it.findViewById<View>(button).performClick()
            TestBackend.idleFor(Duration.ofSeconds(2))
            it.findViewById<View>(button).performClick()
        }
        record({ media.openCamera() }) { it.findViewById<View>(button).performClick() } // 1666: a tap takes a photo
        media.unInit()
        assertTrue(files[0].endsWith(".mp4") && files[1].endsWith(".jpg"))
        assertTrue(File(files[1]).length() > 0)
    }

    /** The app's screen on top that starts a media screen needing no server. */
    private fun host(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** SMS login of a user of two enterprises, who takes the first in the picker; the main screen it opens. */
    private fun loginTakingTheFirstEnterprise(phone: String): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestBackend.settle()
        login.findViewById<EditText>(R.id.et_mobile).setText(phone)
        login.findViewById<EditText>(R.id.et_code).setText(TestBackend.sendSmsCode(login, phone))
        login.findViewById<View>(R.id.mb_login).performClick()
        assertTrue(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSubmit)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(TestBackend.idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    companion object {
        /** A plain [width]x[height] JPEG, as a camera would hand it over. */
        fun jpeg(width: Int, height: Int): ByteArray {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 160, 140)) }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }
    }
}
