package com.syvara.core.app.net.base

import com.syvara.core.app.net.RetrofitHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 数据仓库基类: 创建接口服务, 收集请求的订阅
 */
open class BaseRepository {

    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * 创建Retrofit接口服务 (BASE_URL, Gson)
     */
    fun <T> create(service: Class<T>): T {
        return RetrofitHelper.getInstance().initRetrofit().create(service)
    }

    fun addSubscribe(subscription: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(subscription)
    }

    /**
     * 返回数据是否正常: success 为 true
     */
    fun dataIsOk(response: BaseResponse<*>?): Boolean {
        return response != null && response.isSuccess
    }
}
