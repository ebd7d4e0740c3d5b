/*
 * Declares the Retrofit calls, each returning a Flowable: version info sent as query parameters, a
 * download from any URL, a raw-body upload, and a replay that posts a given body to a
 * caller-supplied URL. Only download skips the BaseResponse wrapper and yields the raw body.
 */
package com.rensavex.property.net

import com.syvara.core.app.net.base.BaseResponse
import com.rensavex.property.data.bean.UpFilesBean
import com.rensavex.property.data.bean.UpgradeDataBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IApi {

    /**
     * 获取app版本更新信息
     */
    @GET(IRequestConstants.VERSION_UPDATE)
    fun versionUpdate(@QueryMap version: Map<String, @JvmSuppressWildcards Any>): Flowable<BaseResponse<UpgradeDataBean>>

    /**
     * 下载apk
     */
    @Streaming
    @GET
    fun download(@Url fileUrl: String): Flowable<ResponseBody>

    /**
     * 上传文件
     */
    @POST(IRequestConstants.UP_FILES)
    fun upFiles(@Body body: RequestBody): Flowable<BaseResponse<UpFilesBean>>

    /**
     * 重发离线保存的请求
     */
    @POST
    fun replay(@Url url: String, @Body body: RequestBody): Flowable<BaseResponse<Any>>

}
