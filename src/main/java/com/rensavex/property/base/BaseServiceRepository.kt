/*
 * Repository base that adds the IApi service and two request helpers on top of
 * BaseDealWithRepository, and routes the offline hook to a logout.
 */
package com.rensavex.property.base

import androidx.lifecycle.MutableLiveData

import com.syvara.core.app.net.CommonSubscriber
import com.syvara.core.app.net.base.BaseDealWithRepository
import com.syvara.core.app.net.base.BaseResponse
import com.syvara.core.app.net.http.HttpResponseFunc
import com.syvara.core.utils.RxUtil
import com.rensavex.property.net.IApi
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger

import io.reactivex.Flowable

import retrofit2.Response

/**
 * 带服务接口 Repository
 */
open class BaseServiceRepository : BaseDealWithRepository() {


    protected val mService:IApi by lazy { create(IApi::class.java) }

    @Suppress(
        "RedundantSamConstructor",
        "SameParameterValue"
    )
    /**
     * Runs the request on the RxUtil schedulers. On success it stores the Token header, stores the
     * body data as the public key, then posts the whole Response. On any error it posts null, so
     * observers see a failed call.
     */
    protected fun requestToken(
        request:Flowable<Response<BaseResponse<String>>>,
        liveData:MutableLiveData<Any?>){
        addSubscribe(request.compose(RxUtil.rxSchedulerHelper())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeWith(object : CommonSubscriber<Response<BaseResponse<String>>>(){

                override fun onSuccess(response: Response<BaseResponse<String>>) {
                    //保存Token到本地
                    response.headers()["Token"]?.let { SPManger.saveToken(it) }

                    //保存公钥到本地
                    response.body()?.data?.let { SPManger.savePublicKey(it) }

                    liveData.postValue(response)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    liveData.postValue(null)
                }
            }))
    }

    /**
     * 退出登录请求
     */
    protected fun requestLogout(
        request:Flowable<BaseResponse<Any>>,
        liveData: MutableLiveData<Any>){
        // The empty callback means nothing extra runs on success. What reaches liveData is left to
        // requestWithCallBackNoCache.
        requestWithCallBackNoCache(request,liveData,object :BaseDealWithRepository.DataSuccess<Any>{
            override fun success(bean: Any?) {}
        })
    }

    /**
     * 下线时退出登录
     */
    override fun offline() {
        // When the base class signals offline, IntentUtils.logout() takes over.
        IntentUtils.logout()
    }

}
