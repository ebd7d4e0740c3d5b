/*
 * Runs Rx Flowable requests for repositories and routes each result into a MutableLiveData, an
 * optional callback and, when caching is on, a Room entry. The four entry points differ only in
 * the cache flag, key and callback they hand to requestBody. Success posts the data, calls the
 * callback and caches it. Failure posts null and usually shows a toast, and an ApiException with
 * code 666 calls the subclass's offline().
 */
package com.syvara.core.app.net.base

import androidx.lifecycle.MutableLiveData
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.net.CommonSubscriber
import com.syvara.core.app.net.http.ApiException
import com.syvara.core.app.net.http.HttpResponseFunc
import com.syvara.core.database.RoomClient
import com.syvara.core.database.response.HttpResponseData
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils
import com.syvara.core.utils.RxUtil
import com.syvara.core.utils.ToastUtils
import io.reactivex.Flowable

abstract class BaseDealWithRepository : BaseRepository() {

    /**
     * Called after the LiveData post, with the response data, on each successful response.
     */
    interface DataSuccess<T> {
        fun success(bean: T?)
    }

    /**
     * Subclass hook run from handleError for an ApiException with code 666.
     */
    abstract fun offline()

    /**
     * 请求数据-不缓存
     * @param request request
     * @param liveData   data
     */
    protected fun <T> requestWithCallBackNoCache(
        request: Flowable<BaseResponse<T>>,
        liveData: MutableLiveData<T>,
        callback: DataSuccess<T>
    ) {
        requestBody(request, liveData, false, "", callback)
    }

    /**
     * 请求数据-缓存
     * @param request  request
     * @param liveData    data
     * @param cacheKey 缓存数据key
     */
    protected fun <T> requestWithCallBack(
        request: Flowable<BaseResponse<T>>,
        liveData: MutableLiveData<T>,
        callback: DataSuccess<T>,
        cacheKey: String = ""
    ) {
        requestBody(request, liveData, true, cacheKey, callback)
    }

    /**
     * 请求数据
     * @param request 发送请求
     * @param liveData    保存数据
     */
    protected fun <T> requestNoCache(
        request: Flowable<BaseResponse<T>>,
        liveData: MutableLiveData<T>
    ): CommonSubscriber<*> {
        // Only this variant returns the subscriber, letting the caller dispose of this one
        // request.
        return requestBody(request, liveData, false, "", null)
    }

    /**
     * 请求数据
     * @param request request
     * @param liveData   data
     * @param cacheKey 缓存数据key
     */
    protected fun <T> request(
        request: Flowable<BaseResponse<T>>,
        liveData: MutableLiveData<T>,
        cacheKey: String = ""
    ) {
        requestBody(request, liveData, true, cacheKey, null)
    }

    protected fun <T> requestBody(
        request: Flowable<BaseResponse<T>>,
        liveData: MutableLiveData<T>,
        isCache: Boolean = false,
        cacheKey: String = "",
        callback: DataSuccess<T>?
    ): CommonSubscriber<*> {
        // onErrorResumeNext passes any upstream error to HttpResponseFunc, and what it yields
        // reaches onSuccess or onError.
        val subs: CommonSubscriber<BaseResponse<T>> = request.compose(RxUtil.rxSchedulerHelper())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeWith(object : CommonSubscriber<BaseResponse<T>>() {
                override fun onSuccess(response: BaseResponse<T>?) {
                    handleSuccess(response, liveData, callback, isCache, cacheKey)
                }

                override fun onError(t: Throwable) {
                    // CommonSubscriber's own error handling runs before the LiveData is cleared.
                    super.onError(t)
                    handleError(t, liveData)
                }
            })
        // Registered with the base repository before returning, so it stays tracked even when
        // callers drop the return value.
        addSubscribe(subs)
        return subs
    }

    private fun <T> handleSuccess(
        response: BaseResponse<T>?,
        liveData: MutableLiveData<T>,
        callback: DataSuccess<T>?,
        isCache: Boolean = false,
        cacheKey: String = ""
    ) {
        // If dataIsOk fails, the server message (or 操作失败 if null) is toasted and null is posted,
        // so observers get null for both server and network failures.
        if (dataIsOk(response)) {
            liveData.postValue(response?.data
            )
            callback?.success(response?.data)
            // The data is turned into JSON even when isCache is false; requestDataSaveDataBase
            // then does not store it.
            requestDataSaveDataBase(isCache, cacheKey, JsonUtils.parseBeanToString(response?.data))
        } else {
            toastData(response?.message, liveData)
        }
    }

    private fun <T> handleError(t: Throwable, liveData: MutableLiveData<T>) {
        if (t is ApiException) {
            // An ApiException posts null with no toast, while any other error shows the generic
            // text.
            liveData.postValue(null)
            // 666: 离线
            if (t.code == 666) {
                offline()
            }
        } else {
            toastData(null, liveData)
        }
    }


    /**
     * 数据保存到数据库中
     * @param isCache  true 根据cacheKey保存数据
     * @param cacheKey 缓存数据key
     * @param cacheValue 缓存数据
     */
    private fun requestDataSaveDataBase(
        isCache: Boolean,
        cacheKey: String,
        cacheValue: String
    ) {
        if (isCache) {
            RoomClient.getInstance().updateData(HttpResponseData().apply {
                dataKey = cacheKey
                dataValue = cacheValue
            })
            GLog.e("lal-封装类保存数据成功")
        }
    }

    private fun <T> toastData(msg: String?, liveData: MutableLiveData<T>) {
        // postValue lets this run from whichever thread the subscriber calls back on.
        ToastUtils.showToast(LibraryConfig.getInstance().appContext, msg ?: "操作失败")
        liveData.postValue(null)
    }

}
