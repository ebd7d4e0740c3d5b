/*
 * An RxJava error-resume function that logs any upstream Throwable and replaces it with an error
 * Flowable carrying the ApiException built by ExceptionEngine.
 */
package com.quavivio.core.net.http;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * 错误返回处理
 *
 * @param <T> the type parameter
 */
public class HttpResponseFunc<T> implements Function<Throwable, Flowable<T>> {
    @Override
    public Flowable<T> apply(Throwable t) {
        t.printStackTrace();
        LogUtils.e("http response func "+t.toString());
        return Flowable.error(ExceptionEngine.handleException(t));
    }
}
