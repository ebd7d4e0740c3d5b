/*
 * Builds one shared Retrofit instance on first use, pointed at IHttpConstant.BASE_URL. It uses
 * HttpClientHelper's OkHttp client, RxJava2 call adapters and Gson conversion; callers reach it
 * through getInstance().initRetrofit().
 */
package com.syvara.core.app.net

import com.quavivio.core.net.HttpClientHelper
import com.syvara.core.app.net.base.IHttpConstant
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * RetrofitClient helper
 */
class RetrofitHelper private constructor() {

    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl(IHttpConstant.BASE_URL)
            client(HttpClientHelper.getInstance().getOkHttpClient())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    fun initRetrofit() = mRetrofit

    companion object {
        @Volatile
        private var instance: RetrofitHelper? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: RetrofitHelper().also { instance = it }
        }
    }
}
