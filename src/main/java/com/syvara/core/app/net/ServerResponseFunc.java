/*
 * Used as a map step, it unwraps a response envelope: it logs the envelope's message and returns
 * only its data payload.
 */
package com.syvara.core.app.net;

import com.syvara.core.app.net.base.BaseResponse;
import com.syvara.core.utils.GLog;

import io.reactivex.functions.Function;

public class ServerResponseFunc<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(@io.reactivex.annotations.NonNull BaseResponse<T> baseResponse){
        GLog.e("server response func" + baseResponse.getMessage());
        return baseResponse.getData();
    }
}
