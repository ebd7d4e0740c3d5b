/*
 * Uploads one or more local files as a multipart form and publishes the server's result to a
 * LiveData. Each path becomes a form part named "file", and the built body's parts are handed to
 * the upload call. A failed upload shows the error message as a toast after the base failure
 * handling.
 */
package com.rensavex.property.module.upfile

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.UploadFilesVO
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FileViewModel : BaseViewModel() {

    private var fileUploadSubscriber: CommonSubscriber<*>? = null
    private val fileUploadMutLiveData = MutableLiveData<UploadFilesVO>()

    fun getFileUploadMutLiveData() = fileUploadMutLiveData

    /**
     * 上传文件
     */
    fun fileUpload(files: List<String>) {
        if (fileUploadSubscriber != null) {
            //判断是否上传过，有就先做清除动作
            fileUploadSubscriber!!.dispose()
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each path becomes a part named with its file name. Paths are not checked here before the
        // body is built.
        for (file in files) {
            val fileL = File(file)
            val body = fileL.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            builder.addFormDataPart("file", fileL.name, body)
        }

        // Only the parts are passed on, not the body itself. An empty files list makes build()
        // throw, because OkHttp requires at least one part.
        val parts = builder.build().parts
        fileUploadSubscriber = HogoNet.uploadFiles(
            "v1/frameworks/photos/uploads",
            parts.toMutableList(),
            object : CommonSubscriber<UploadFilesVO>(fileUploadMutLiveData) {
                override fun onFail(
                    baseResponse: BaseResponse<*>?,
                    msg: String?,
                    o: UploadFilesVO?
                ) {
                    super.onFail(baseResponse, msg, o)
                    msg?.let { ToastUtils.showShort(msg) }
                }
            },
            mCompositeDisposable
        )
    }
}
