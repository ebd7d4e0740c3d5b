/*
 * Runs a front-camera face check: it shows the camera preview clipped to a rounded shape, takes a
 * photo after a delay, shows a blurred copy and sends a Base64 version to FaceViewModel for
 * recognition. Control moves through EventBus: onResume posts FaceStart after one second, which
 * opens the camera and starts the preview, and each FaceThread posts PhotographEvent after three
 * seconds, which sets getFace so its observer starts capture. A failed autofocus, a failed photo
 * step or a view-model error starts a new FaceThread, so attempts repeat until a recognition
 * response arrives or an error arrives while mViewModel.number is 3. The camera field is shared by
 * the event handlers and surface callbacks, and is released when the surface is destroyed and in
 * onDestroy.
 */
package com.syvara.yh.rensavex.face

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syvara.property.face.FaceStart
import com.syvara.property.face.FaceViewModel
import com.syvara.property.face.PhotographEvent
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseActivity
import com.rensavex.property.module.face.BlurTransformation
import com.rensavex.property.module.face.CameraUtli
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FaceActivity : MyBaseActivity(), SurfaceHolder.Callback {

    companion object {
        const val FACE_REQUSET_CODE: Int = 0X441
        const val FACE_RESULT_CODE: Int = 0X440

        const val ISSUCCESS = "isSuccess"
    }

    private var camera: Camera? = null
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
    private val mViewModel: FaceViewModel by lazy {
        ViewModelProvider(this).get(FaceViewModel::class.java)
    }

    private val surfaceHolder by lazy {
        findViewById<SurfaceView>(R.id.mainSfCamera).holder
    }

    /**
     * The result code is always FACE_RESULT_CODE, so callers must read the ISSUCCESS extra to
     * learn the outcome.
     */
    fun startFinish(isSuccess: Boolean) {
        val intent = Intent()
        intent.putExtra(ISSUCCESS, isSuccess)
        setResult(FACE_RESULT_CODE, intent)
        finish()
    }

    /**
     * Runs on the main thread, which LiveData.setValue requires. Setting true again still notifies
     * observers, because LiveData dispatches on every setValue, so each event triggers one
     * capture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun photograph(event: PhotographEvent) {
        if (camera == null) {
            return
        }
        getFace.value = true
    }

    /**
     * Registers this class as the surface callback so that later surface changes restart the
     * preview. It also starts the preview directly, for the case where the surface already exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun start(event: FaceStart) {
        if (camera == null) {
            camera = getCamera()
        }
        surfaceHolder.addCallback(this)
        if (camera != null) {
            startPrevView(camera!!, surfaceHolder)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Rounds the corners with a 1000 px radius over the view's visible size, which
        // clipToOutline below applies to the preview. If the view is partly off screen, the global
        // visible rect and so the outline shrink.
        findViewById<SurfaceView>(R.id.mainSfCamera).outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                val selfRect = Rect()
                view?.getGlobalVisibleRect(selfRect)
                val rect = Rect(0, 0, selfRect.right - selfRect.left - 0, selfRect.bottom - selfRect.top - 0)
                outline?.setRoundRect(rect, 1000F)
            }
        }
        titleBar?.setTitle("人脸识别")
        findViewById<SurfaceView>(R.id.mainSfCamera).clipToOutline = true

        // First capture attempt, about three seconds after setup.
        faceThread = FaceThread()
        faceThread?.start()

        getFace.observe(this, { aBoolean ->
            if (aBoolean) {
                capture()
            }
        })

        // A null response or null data is ignored. Otherwise the server message is shown and the
        // screen closes with its success flag.
        mViewModel.recognition.observe(this, { integerRequestResponse ->
            if (integerRequestResponse == null) {
                return@observe
            }
            val response = integerRequestResponse.data
            if (response != null) {
                val toast = Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                toast.show()
                startFinish(response.success)
            }
        })

        mViewModel.error.observe(this, { error ->
            if (error != null) {
                val toast = Toast.makeText(this, error, Toast.LENGTH_SHORT)
                toast.show()
            }

            // The third error ends the screen with a failure. Any other count schedules a new
            // attempt.
            if (mViewModel.number == 3) {
                startFinish(false)
            } else {
                faceThread = FaceThread()
                faceThread?.start()
            }
        })
    }

    override fun registerListener() {
    }

    override fun initData() {
    }

    override fun onResume() {
        // The one-second delay lets the layout measure the SurfaceView before startPrevView reads
        // its size. EventBus delivers the post from this background thread on the main thread.
        Thread(Runnable {
            try {
                Thread.sleep(1000)
                EventBus.getDefault().post(FaceStart())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }).start()
        super.onResume()
    }

    /**
     * Interrupting the thread while it sleeps cancels the post, and onPause relies on this.
     */
    class FaceThread() : Thread() {
        override fun run() {
            try {
                sleep(3000)
            } catch (e: InterruptedException) {
                return
            }
            EventBus.getDefault().post(PhotographEvent())
        }
    }

    /**
     * Only the most recently started thread is held here, so onPause can interrupt only that one.
     */
    private var faceThread: FaceThread? = null

    private val getFace = MutableLiveData<Boolean>(false)

    private val path: String by lazy {
        File(cacheDir, "temp.png").path
    }

    /**
     * The JPEG bytes are written to a cache file, decoded back and rotated 270 degrees. The
     * blurred result goes into iv, with its current drawable as placeholder so the old image stays
     * until the new one loads.
     */
    private val mPictureCallback: Camera.PictureCallback = object : Camera.PictureCallback {
        override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
            // Any exception here schedules another attempt through a fresh FaceThread.
            try {
                val file = File(path)
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(data)
                }
                val bitmap = FileInputStream(path).use { fileInputStream ->
                    BitmapFactory.decodeStream(fileInputStream)
                }
                val matrix1 = Matrix()
                matrix1.setRotate(270F)
                var bt1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix1, true)
                Glide.with(this@FaceActivity)
                    .load(bt1)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(this@FaceActivity)))
                    .placeholder(findViewById<ImageView>(R.id.iv).drawable)
                    .dontAnimate()
                    .into(findViewById<ImageView>(R.id.iv))

                bt1 = CameraUtli.getBitmap(bt1, 4)
                val bitmap64 = CameraUtli.bitmapToBase64(bt1)
                mViewModel.getRecognition(bitmap64)
                // Here `camera` is the callback's parameter. The Camera API stops the preview
                // after takePicture, so it must be restarted for the next attempt.
                if (camera != null) {
                    startPrevView(camera, surfaceHolder)
                }
            } catch (ignored: Exception) {
                faceThread = FaceThread()
                faceThread?.start()
            }
        }
    }

    /**
     * 开始拍照
     */
    fun capture() {
        // The focus mode is set on a copy of the parameters.
        var parameters: Camera.Parameters? = null
        if (camera != null) {
            parameters = camera!!.parameters
        }
        parameters?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        // Only the JPEG callback is given, so mPictureCallback receives compressed image data.
        camera?.autoFocus(object : Camera.AutoFocusCallback {
            override fun onAutoFocus(success: Boolean, camera: Camera?) {
                // A failed autofocus schedules another attempt through a fresh FaceThread.
                if (!success) {
                    faceThread = FaceThread()
                    faceThread?.start()
                    return
                } else if (camera != null) camera.takePicture(
                    null,
                    null,
                    mPictureCallback
                )
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending capture after the screen leaves the foreground. The camera itself stays
        // open until the surface is destroyed.
        faceThread?.interrupt()

    }

    override fun onDestroy() {
        // The camera is released before unregistering, while events could still arrive. The
        // handlers check for null, so a late event does nothing.
        releaseCamera()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Camera.open throws when the camera is busy or missing, and that case becomes null, so
     * callers must null-check.
     */
    private fun getCamera(): Camera? {
        var camera: Camera? = null
        try {
            camera = Camera.open(cameraId)
        } catch (e: Exception) {
        }
        return if (camera != null) {
            camera
        } else null
    }

    /**
     * The preview size is chosen from the supported sizes to fit the view's measured dimensions,
     * so it must run after layout. Only IOException from setPreviewDisplay is caught here, and
     * other exceptions propagate to the caller.
     */
    private fun startPrevView(camera: Camera, holder: SurfaceHolder) {
        try {
            val parameter: Camera.Parameters = camera.parameters // 获取各项参数
            val size: Camera.Size? = CameraUtli.changePreviewSize(
                parameter.supportedPreviewSizes,
                findViewById<SurfaceView>(R.id.mainSfCamera).measuredWidth,
                findViewById<SurfaceView>(R.id.mainSfCamera).measuredHeight
            )
            CameraUtli.setCameraDisplayOrientation(this, cameraId, camera)
            camera.setPreviewDisplay(holder)
            if (size != null) {
                parameter.setPreviewSize(size.width, size.height) // 设置预览尺寸
            }
            camera.parameters = parameter
            camera.setDisplayOrientation(90)
            camera.startPreview() // 开始预览
        } catch (e: IOException) {
            Log.e("lwh", "相机打开失败: ")
        }
    }

    /**
     * Clearing the field lets the next FaceStart or surfaceCreated open the camera again.
     */
    private fun releaseCamera() {
        if (camera != null) {
            camera!!.stopPreview()
            camera!!.release()
        }
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (camera == null) {
            camera = getCamera()
        }
        camera?.let { startPrevView(it, holder) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (camera == null) {
            camera = getCamera()
        }
        // The preview is stopped before parameters are reapplied for the new surface size.
        camera?.stopPreview()
        camera?.let { startPrevView(it, holder) }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_face
    }
}
