/*
 * Singleton repository that sends a multipart request body for upload, delivering the result into
 * a caller-supplied LiveData. It also returns file downloads as a Flowable with the shared Rx
 * scheduler helper applied.
 */
package com.rensavex.property.module.upfile

import androidx.lifecycle.MutableLiveData
import com.syvara.core.utils.RxUtil
import com.rensavex.property.base.BaseServiceRepository
import com.rensavex.property.data.bean.UpFilesBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import okhttp3.ResponseBody

class UpRepository private constructor() : BaseServiceRepository() {

    /**
     * 上传文件
     */
    fun upFile(
        requestBody: RequestBody,
        liveData: MutableLiveData<UpFilesBean>,
    ) {
        requestNoCache(mService.upFiles(requestBody), liveData)
    }

    /**
     * 下载文件
     */
    fun download(url: String): Flowable<ResponseBody> {
        return mService.download(url).compose(RxUtil.rxSchedulerHelper())
    }

    companion object {

        @Volatile
        private var instance: UpRepository? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, and only a null
         * result enters the synchronized block, which checks again so that one instance is
         * created.
         */
        fun getInstance() =

            instance ?: synchronized(this) {
                instance ?: UpRepository().also { instance = it }
            }
    }
}
