/*
 * Replays HTTP requests kept in the Room database as background work, one request per stored row.
 * Each request row is deleted only after its call succeeds. A Phaser holds onHandleWork open until
 * the read and all requests have finished. Every subscription goes into one CompositeDisposable,
 * which onDestroy disposes.
 */
package com.rensavex.property.base.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.syvara.core.app.net.CommonSubscriber
import com.syvara.core.app.net.RetrofitHelper
import com.syvara.core.app.net.base.BaseResponse
import com.syvara.core.app.net.http.HttpResponseFunc
import com.syvara.core.database.RoomClient
import com.syvara.core.database.request.HttpRequestParams
import com.syvara.core.utils.GLog
import com.syvara.core.utils.RxUtil
import com.rensavex.property.net.IApi

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Phaser

class NetStateService: JobIntentService(){

    companion object {
        /**
         * Every call to enqueueWork uses this one job id, so repeated connectivity events queue
         * further work for the same service.
         */
        const val JOB_ID = 1
        fun startWork(context: Context,work: Intent){
            enqueueWork(context,NetStateService::class.java, JOB_ID,work)
        }
    }

    private val mRetrofit by lazy {
        RetrofitHelper.getInstance().initRetrofit()
    }

    private val service by lazy {
        mRetrofit.create(IApi::class.java)
    }

    private var compositeDisposable:CompositeDisposable?=null


    override fun onHandleWork(intent: Intent) {
        // Each request row stored in the database is handed on one by one. The work returns only
        // once the read and every request have ended: the service is destroyed, and disposes what
        // is still pending, as soon as it returns.
        val pending = Phaser(1)
        // The Phaser's single starting party stands for this read, so phase 0 cannot end before
        // findData has registered every row.
        RoomClient.getInstance().loadAllRequest(object :RoomClient.RoomRequestCallBack{
            override fun findData(list: List<HttpRequestParams?>?) {
                for (bean in list.orEmpty().filterNotNull()){
                    GLog.e("lal-获取到数据库的数据,bean:$bean")
                    // The row is registered before its request starts, so a request that finishes
                    // quickly cannot let the phase advance early.
                    pending.register()
                    useRequestByOfflineType(bean, pending)
                }
                // This is the read party's arrival. For example, three rows make four parties, so
                // phase 0 ends after this arrival plus three doFinally arrivals.
                pending.arriveAndDeregister()
            }
        })
        pending.awaitAdvance(0)
    }

    private fun useRequestByOfflineType(bean: HttpRequestParams, pending: Phaser){
        request(service.replay(bean.requestHttp, bean.requestParams.toRequestBody("application/json".toMediaType())), bean, pending)
    }


    private fun <T> request(flowable: Flowable<BaseResponse<T>>,bean: HttpRequestParams,pending: Phaser){
        val subscriber =  flowable
            .compose(RxUtil.rxSchedulerHelper())
            .onErrorResumeNext(HttpResponseFunc())
            .doFinally { pending.arriveAndDeregister() }
            .subscribeWith(object : CommonSubscriber<BaseResponse<T>>(){
                override fun onSuccess(response: BaseResponse<T>) {
                    // Only a successful call removes the stored row; this code deletes nothing
                    // when a request fails.
                    RoomClient.getInstance().deleteRequest(bean)
                }
            })
        addSubscribe(subscriber)
    }

    private fun addSubscribe(disposable: Disposable){
        if (compositeDisposable==null){
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    private fun unSubscribe(){
        compositeDisposable?.dispose()
        // Clearing the field lets addSubscribe create a fresh container, because a disposed
        // CompositeDisposable immediately disposes anything added to it.
        compositeDisposable=null
    }

    override fun onDestroy() {
        unSubscribe()
        super.onDestroy()
    }
}
