package com.quavivio.core.net.callback;

import com.quavivio.core.net.base.BaseResponse;

import retrofit2.Response;

/**
 * The interface Result callback.
 *
 * @param <T> the type parameter
 */
public interface IResultCallback<T> {

    /**
     * On success.
     *
     * @param response     网络响应
     * @param baseResponse base response
     * @param object       object
     */
    void onSuccess(Response<String> response, BaseResponse<Object> baseResponse, T object);

    /**
     * On fail.
     *
     * @param Response Response
     * @param code     message
     * @param object   object
     */
    void onFail(BaseResponse Response, String code, T object);
}
