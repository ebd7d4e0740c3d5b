/*
 * Builds Retrofit services for repositories and keeps their request subscriptions together, so one
 * call can cancel them all.
 */
package com.syvara.core.app.net.base

import com.syvara.core.app.net.RetrofitHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 数据仓库基类: 创建接口服务, 收集请求的订阅
 */
open class BaseRepository(private val baseUrl: String? = null) {

    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * 创建Retrofit接口服务 (BASE_URL, or the base address given to the constructor; Gson)
     */
    fun <T> create(service: Class<T>): T {
        val retrofit = RetrofitHelper.getInstance().initRetrofit()
        // When a base address is given, a copy of the shared Retrofit is built on it and the
        // shared instance stays unchanged.
        return (if (baseUrl == null) retrofit else retrofit.newBuilder().baseUrl(baseUrl).build()).create(service)
    }

    fun addSubscribe(subscription: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(subscription)
    }

    fun unSubscribe() {
        mCompositeDisposable?.dispose()
        // A disposed CompositeDisposable also disposes anything added to it later, so the bag is
        // dropped and the next addSubscribe creates a fresh one.
        mCompositeDisposable = null
    }

    /**
     * 返回数据是否正常: success 为 true
     */
    fun dataIsOk(response: BaseResponse<*>?): Boolean {
        return response != null && response.isSuccess
    }
}
