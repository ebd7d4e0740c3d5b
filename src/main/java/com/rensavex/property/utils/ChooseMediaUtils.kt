/*
 * Wraps photo picking, camera capture and video recording behind one shared instance that a screen
 * binds with init and releases with unInit. Each open method first asks RxPermissions for its
 * permissions and launches the picker or capture activity only when all of them are granted.
 * Picker selections come back through onPhotoPick. Capture results must be passed by the host
 * activity to this object's onActivityResult, which routes them by request code. Both paths report
 * file paths to the one bound ChooseMediaCallback as a list of strings.
 */
package com.rensavex.property.utils

import android.app.Activity
import android.content.Intent
import com.syvara.core.photo.photopicker.OnPhotoPickListener
import com.syvara.core.photo.photopicker.PhotoPicker
import com.syvara.core.photo.photopicker.camera.CameraActivity
import com.syvara.core.utils.GLog
import com.syvara.core.utils.ToastUtils
import com.fennolia.base.mediarecord.VideoRecordActivity
import com.rensavex.property.MyApp
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * The private constructor leaves getInstance as the only way to obtain the object, so every caller
 * shares the same activity and callback fields.
 */
class ChooseMediaUtils private constructor() :
    OnPhotoPickListener {
    /**
     * Request code for openCamera's recorder launch; onActivityResult accepts either a video or an
     * image for it, chosen by mediaType.
     */
    private val CAMERA_CODE = 1666
    /**
     * Request code for openCameraVideo; onActivityResult accepts only a video result for it.
     */
    private val VIDEO_REQUEST_CODE = 1667

    /**
     * Set by init and cleared by unInit. Every open method returns silently while it is null.
     */
    private var mActivity: Activity? = null
    private var mCallback: ChooseMediaCallback? = null

    interface ChooseMediaCallback {
        fun chooseFiles(list: List<String>) //多值
    }

    /**
     * A later init replaces the earlier activity and callback, so only the most recently bound
     * screen receives results.
     */
    fun init(activity: Activity, callback: ChooseMediaCallback) {
        mActivity = activity
        mCallback = callback
    }

    /**
     * After this, pending permission subscribers find a null activity and launch nothing. Results
     * that arrive later are dropped because mCallback is null.
     */
    fun unInit() {
        mActivity = null
        mCallback = null
    }

    //打开相册 count:最多几张
    fun openPhoto(count: Int) {
        if (mActivity == null) {
            return
        }
        // The !! holds because of the check above. The subscriber checks again because the
        // permission answer arrives later, possibly after unInit.
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean && mActivity != null) {
                    // Allows up to count picks with the camera entry hidden and preview enabled.
                    // The selection is delivered to onPhotoPick. A denied permission does nothing
                    // here, with no toast.
                    PhotoPicker.init()
                        .setMaxCount(count)
                        .setShowCamera(false)
                        .setUseSystemCamera(false)
                        .setPreviewEnable(true)
                        .setShowImageType(true)
                        .startPick((mActivity)!!, this@ChooseMediaUtils)
                }
            }
    }

    //打开相册
    fun openVideo() {
        if (mActivity == null) {
            return
        }
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean && mActivity != null) {
                    // Same picker setup as openPhoto, but capped at one item and with
                    // setShowImageType(false).
                    PhotoPicker.init()
                        .setMaxCount(1)
                        .setShowCamera(false)
                        .setUseSystemCamera(false)
                        .setPreviewEnable(true)
                        .setShowImageType(false)
                        .startPick((mActivity)!!, this@ChooseMediaUtils)
                }
            }
    }

    //打开相册 count:最多几张
    fun openAll(count: Int) {
        if (mActivity == null) {
            return
        }
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean && mActivity != null) {
                    // Differs from openPhoto only in calling setShowAllType(true) in place of
                    // setShowImageType(true).
                    PhotoPicker.init()
                        .setMaxCount(count)
                        .setShowCamera(false)
                        .setUseSystemCamera(false)
                        .setPreviewEnable(true)
                        .setShowAllType(true)
                        .startPick((mActivity)!!, this@ChooseMediaUtils)
                }
            }
    }

    //打开拍照入口 单张
    fun openCameraPhoto() {
        if (mActivity == null) {
            return
        }
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean) {
                    if (mActivity != null) {
                        // Request code 1201 matches the first branch of onActivityResult, which
                        // reads image_path from the result.
                        mActivity!!.startActivityForResult(
                            Intent(mActivity, CameraActivity::class.java)
                                .putExtra("need_edit", false),
                            1201
                        )
                    }
                } else {
                    // Uses the application context from MyApp, so the toast is shown even if the
                    // bound activity has just been cleared.
                    ToastUtils.showToast(
                        MyApp.instance?.applicationContext,
                        "请打开相机、存储权限"
                    )
                }
            }
    }

    //拍照入口 视频录制
    fun openCamera() {
        if (mActivity == null) {
            return
        }
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // No type extra is sent, so the recorder's result may carry either mediaType 0
                    // with videoExtra or mediaType 1 with imgExtra.
                    if (mActivity != null) mActivity!!.startActivityForResult(
                        Intent(
                            mActivity,
                            VideoRecordActivity::class.java
                        ),
                        CAMERA_CODE
                    )
                } else {
                    ToastUtils.showToast(
                        MyApp.instance?.applicationContext,
                        "请打开相机、麦克风、存储权限"
                    )
                }
            }
    }

    //拍照入口 视频录制
    fun openCameraVideo() {
        if (mActivity == null) {
            return
        }
        val rxPermissions = RxPermissions((mActivity)!!)
        rxPermissions
            .request(
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // Sends type 2 and expects a video back; onActivityResult rejects any other
                    // mediaType with a toast.
                    if (mActivity != null) mActivity!!.startActivityForResult(
                        Intent(
                            mActivity,
                            VideoRecordActivity::class.java
                        )
                            .putExtra("type", 2),
                        VIDEO_REQUEST_CODE
                    )
                } else {
                    ToastUtils.showToast(
                        MyApp.instance?.applicationContext,
                        "请打开相机、麦克风、存储权限"
                    )
                }
            }
    }

    /**
     * Decides by case-sensitive suffix only: "a.mp4" gives video, "a.mp3" gives audio, and
     * "a.MP4", "a.png" or a path with no extension all give image.
     */
    fun getFileType(path: String): String {
        var type: String
        if (path.endsWith(".mp4")) { //视频
            type = "video"
        } else if (path.endsWith(".mp3")) { //音频
            type = "audio"
        } else { //图片
            type = "image"
        }
        return type
    }

    companion object {
        @Volatile
        private var instance: ChooseMediaUtils? = null

        fun getInstance(): ChooseMediaUtils {
            // Double-checked locking. @Volatile makes an instance created under the lock visible
            // to threads that read it without the lock.
            return instance ?: synchronized(this) {
                instance ?: ChooseMediaUtils().also { instance = it }
            }
        }
    }

    /**
     * userCancel is not consulted. A null list is replaced by an empty one, so the callback always
     * receives a non-null list.
     */
    override fun onPhotoPick(userCancel: Boolean, files: MutableList<String>?) { //选择回调
        if (mCallback != null) {
            mCallback!!.chooseFiles(files ?: emptyList())
        }
    }

    /**
     * Left empty, so a single capture reported here never reaches the callback.
     */
    override fun onPhotoCapture(filePath: String) {
        //拍照回调 非裁剪
    }

    //录制和裁取回调
    fun onActivityResult(requestCode: Int, data: Intent) {
        GLog.e("lal->requsetCode:->" + requestCode + " data:" + data)
        // A missing image_path still produces a one-element list holding an empty string, rather
        // than no call.
        if (requestCode == 1201) { //拍照回调
            mCallback?.chooseFiles(mutableListOf(data.getStringExtra("image_path") ?: ""))
        } else if (requestCode == VIDEO_REQUEST_CODE) { //录制回调
            // Only mediaType 0 counts as a video; a missing extra defaults to -1 and falls through
            // to the toast.
            if (data.getIntExtra("mediaType", -1) == 0) {
                mCallback?.chooseFiles(mutableListOf(data.getStringExtra("videoExtra") ?: ""))
            } else {
                ToastUtils.showToast(mActivity, "请重新录制视频")
            }
        } else if (requestCode == CAMERA_CODE) {  //录制回调
            val type = data.getIntExtra("mediaType", -1)
            var path: String? = ""
            // Type 0 reads videoExtra and type 1 reads imgExtra. Any other type leaves path as an
            // empty string, so the callback still receives a one-element list.
            when (type) {
                0 -> {
                    path = data.getStringExtra("videoExtra")
                }
                1 -> {
                    path = data.getStringExtra("imgExtra")
                }
            }
            if (mCallback != null) {
                mCallback!!.chooseFiles(mutableListOf(path ?: ""))
            }
        }
    }
}
