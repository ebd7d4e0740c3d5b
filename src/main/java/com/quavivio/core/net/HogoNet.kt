/*
 * Wraps IService calls for GET, POST and multipart upload. Each call follows the same path: build
 * the request, apply RxUtil.rxSchedulerHelper(), subscribe the caller's CommonSubscriber, and
 * optionally register it in a CompositeDisposable so the caller can dispose it later. Each method
 * returns that same subscriber.
 */
package com.quavivio.core.net

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.callback.IInvalidLoginCallback
import com.quavivio.core.net.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MultipartBody

object HogoNet {

    /**
     * Nullable and set from outside; nothing in this object reads it.
     */
    var invalidLoginCallback: IInvalidLoginCallback? = null

    private val retrofitHelper by lazy { RetrofitHelper() }

    /**
     * This runs when HogoNet is first touched, so retrofitHelper is built at that point rather
     * than deferred.
     */
    private val service: IService = retrofitHelper.create(IService::class.java)

    fun <T> get(
        url: String,
        commonSubscriber: CommonSubscriber<T>,
        compositeDisposable: CompositeDisposable? = null
    ): CommonSubscriber<T> {
        return get(url, null, commonSubscriber, compositeDisposable)
    }


    fun <Param, T> get(
        url: String,
        param: Param?,
        commonSubscriber: CommonSubscriber<T>,
        compositeDisposable: CompositeDisposable? = null
    ): CommonSubscriber<T> {
        // Param is turned into JSON and read back as a string map. For example, {name:"a",
        // page:null} becomes the query name=a, because null entries are dropped next.
        val paramMap: Map<String, String?> = if (param == null) {
            emptyMap()
        } else {
            GsonUtils.fromJson(
                GsonUtils.toJson(param),
                object : TypeToken<Map<String, String?>>() {}.type)
        }
        // 过滤掉值为null的键值对
        val filteredParams = paramMap
            .filterValues { it != null }
            .mapValues { it.value!! } // 安全地解包值

        // subscribeWith returns commonSubscriber itself. Adding it to the composite lets the
        // caller cancel it; without a composite, the caller must dispose the returned subscriber.
        return service.get(url, filteredParams)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(commonSubscriber).apply {
                compositeDisposable?.add(this)
            }
    }

    fun <Param, T> post(
        url: String,
        param: Param?,
        commonSubscriber: CommonSubscriber<T>
    ): CommonSubscriber<T> {
        return post(url, param, commonSubscriber, null)
    }

    fun <T> post(url: String, commonSubscriber: CommonSubscriber<T>): CommonSubscriber<T> {
        // The empty string passes the String check in the four-argument post, so the body is sent
        // as empty text.
        return post(url, "", commonSubscriber, null)
    }

    fun <T> post(
        url: String,
        commonSubscriber: CommonSubscriber<T>,
        compositeDisposable: CompositeDisposable?
    ): CommonSubscriber<T> {
        // An empty map is serialized to "{}", unlike the overload above, which sends an empty
        // body.
        return post(url, emptyMap<String, String>(), commonSubscriber, compositeDisposable)
    }

    fun <Param, T> post(
        url: String,
        param: Param?,
        commonSubscriber: CommonSubscriber<T>,
        compositeDisposable: CompositeDisposable?
    ): CommonSubscriber<T> {
        // A String is sent as-is so pre-built JSON isn't quoted again; any other value is
        // serialized by Gson.
        val p: String = if (param is String) param else GsonUtils.toJson(param)
        return service.post(url, p)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(commonSubscriber).apply {
                compositeDisposable?.add(this)
            }
    }

    fun <T> uploadFiles(
        url: String,
        partList: List<MultipartBody.Part>,
        commonSubscriber: CommonSubscriber<T>,
        compositeDisposable: CompositeDisposable? = null
    ): CommonSubscriber<T> {
        return service.uploadFiles(url, partList)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(commonSubscriber).apply {
                compositeDisposable?.add(this)
            }
    }
}
