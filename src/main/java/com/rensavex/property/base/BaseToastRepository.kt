/*
 * Repository base whose helpers run a Flowable of BaseResponse on the RxUtil schedulers, post the
 * result to a LiveData, and toast on failure. Each helper checks dataIsOk. A passing response
 * posts its payload and then calls the optional DataSuccess. A failing one toasts the server
 * message and posts null. The callback-free variants pass a null callback.
 */
package com.rensavex.property.base

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.net.CommonSubscriber
import com.syvara.core.app.net.base.BaseRepository
import com.syvara.core.app.net.base.BaseResponse
import com.syvara.core.app.net.http.ApiException
import com.syvara.core.app.net.http.HttpResponseFunc
import com.syvara.core.utils.RxUtil
import com.syvara.core.utils.ToastUtils
import com.rensavex.property.R
import com.rensavex.property.net.IApi

import io.reactivex.Flowable

/**
 * 带Toast错误提示
 */
open class BaseToastRepository:BaseRepository {
    private val mContext:Context by lazy { LibraryConfig.getInstance().appContext }
    protected val service: IApi by lazy { create(IApi::class.java) }


    constructor() : super()
    constructor(baseUrl: String) : super(baseUrl)


    /**
     * Shows msg, or the data_failed string when msg is null, then posts null so observers can
     * treat null as failure.
     */
    fun <T> toastData(msg:String?,liveData: MutableLiveData<T?>){
        ToastUtils.showToast(mContext,msg?:mContext.getString(R.string.data_failed))
        liveData.postValue(null)
    }

    @Suppress("unused")
    fun baseRequestStringTypeCall(
        flowable: Flowable<BaseResponse<Any>>,
        liveData: MutableLiveData<Any?>,
        callback: DataSuccess<Any>?){
        addSubscribe(flowable
            .compose(RxUtil.rxSchedulerHelper())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeWith(object : CommonSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // This variant posts response.message rather than data, so the LiveData
                    // carries the server's text.
                    val isOK = dataIsOk(response)
                    if (isOK) {
                        liveData.postValue(response?.message)
                        callback?.success(response?.message)
                    } else {
                        toastData(response?.message,liveData)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // ApiException errors post null with no toast here. Any other error shows the
                    // generic data_failed toast before posting null.
                    if (t is ApiException)
                        liveData.postValue(null)
                    else {
                        toastData(null, liveData)
                    }
                }
            }))
    }

    fun baseRequestStringType(
        flowable: Flowable<BaseResponse<Any>>,
        liveData: MutableLiveData<Any?>){
        baseRequestStringTypeCall(flowable,liveData,null)
    }

    @Suppress("NAME_SHADOWING")
    fun  <T> baseRequstWithCallback(
        flowable:Flowable<BaseResponse<T>>,
        liveData:MutableLiveData<T?>,
        callback:DataSuccess<T?>?)
    {
        addSubscribe(flowable
            .compose(RxUtil.rxSchedulerHelper())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeWith(object :CommonSubscriber<BaseResponse<T>>(){
                override fun onSuccess(response: BaseResponse<T>?) {
                    val isOK = dataIsOk(response)
                    if(isOK){
                        // postValue lets the result be set from any thread. The callback runs only
                        // on this success path and receives the same data.
                        liveData.postValue(response?.data)
                        callback?.success(response?.data)
                    }else{
                        toastData(response?.message,liveData)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    if(t is ApiException){
                        liveData.postValue(null)
                    }else{
                        toastData(null,liveData)
                    }
                }
            }))
    }

    fun <T> baseRequst(flowable:Flowable<BaseResponse<T>>, liveData: MutableLiveData<T?>) {
        baseRequstWithCallback(flowable, liveData,null)
    }


    /**
     * This is its own callback type, separate from the BaseDealWithRepository.DataSuccess that
     * BaseServiceRepository uses.
     */
    interface DataSuccess<T> {
        fun success(bean: T?)
    }
}
