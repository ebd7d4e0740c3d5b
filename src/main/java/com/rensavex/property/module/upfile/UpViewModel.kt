/*
 * Builds one multipart upload from several local paths and rejects it when the combined size is
 * too large. Otherwise it hands the body to UpRepository, whose result lands in upFilesLiveData.
 * Downloads pass straight through to the repository.
 */
package com.rensavex.property.module.upfile

import androidx.lifecycle.MutableLiveData
import com.syvara.core.app.net.base.BaseDealWithViewModel
import com.syvara.core.utils.FileUtils
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.data.bean.UpFilesBean
import io.reactivex.Flowable
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class UpViewModel(private val repository: UpRepository) : BaseDealWithViewModel<UpRepository>(repository) {

    /**
     * 上传文件返回
     */
    private val upFilesLiveData by lazy {
        MutableLiveData<UpFilesBean>()
    }

    fun upLiveData() = upFilesLiveData

    /**
     * 上传多个文件
     */
    fun upFiles(paths: List<String>): Boolean {

        // Returns false without sending a request for an empty list. The Boolean tells the caller
        // whether an upload started.
        if (paths.isEmpty()) {
            return false
        }

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        var totalSize = 0.0
        for (file in paths) {
            val size = FileUtils.getFileOrFilesSize(file, 2)
            totalSize += size
            val fileL = File(file)
            val body = fileL.asRequestBody("multipart/form-data".toMediaType())
            // Each part gets a randomized name built from the original file name.
            builder.addFormDataPart(
                "file",
                FileUtils.getRandomFileName(fileL.name),
                body
            )
        }
        // The limit is 1024.0 * 40 = 40960, in the units the size helper returns for argument 2.
        // For example, two files of 30000 each sum to 60000, so they are rejected with a toast
        // before any request.
        if (totalSize > 1024.0 * 40) {
            ToastUtils.showToast(mContext, "选择文件过大，请重新选择")
            return false
        }
        val body = builder.build()
        // The loading indicator is shown only after validation passes.
        showLoad()
        repository.upFile(body, upFilesLiveData)
        return true
    }

    fun downloadFile(url: String): Flowable<ResponseBody> {
        return repository.download(url)
    }
}
