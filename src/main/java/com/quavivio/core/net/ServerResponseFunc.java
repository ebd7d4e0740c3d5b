/*
 * An RxJava mapping step that logs the server message and unwraps a BaseResponse into its data
 * field.
 */
package com.quavivio.core.net;

import com.blankj.utilcode.util.LogUtils;
import com.quavivio.core.net.base.BaseResponse;

import io.reactivex.functions.Function;

public class ServerResponseFunc<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> tBaseResponse) {
        LogUtils.e("server response func" + tBaseResponse.getMessage());
        return tBaseResponse.getData();
    }
}
