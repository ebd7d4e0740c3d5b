/*
 * Declares the Retrofit endpoints. Each takes a full URL through @Url and returns a Flowable of
 * the raw Response<String>, so status and body parsing are left to the subscriber.
 */
package com.quavivio.core.net

import io.reactivex.Flowable
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface IService {

    @GET
    @Headers("Content-Type: application/json; charset=UTF-8")
    fun get(
        @Url url: String, @QueryMap params: Map<String, String>
    ): Flowable<Response<String>>

    @POST
    @Headers("Content-Type: application/json; charset=UTF-8")
    fun post(
        @Url url: String, @Body body: String
    ): Flowable<Response<String>>

    /**
     * Carries no JSON Content-Type header, so multipart encoding sets the body type.
     */
    @Multipart
    @POST
    fun uploadFiles(@Url url: String, @Part partList: List<MultipartBody.Part>): Flowable<Response<String>>

}
