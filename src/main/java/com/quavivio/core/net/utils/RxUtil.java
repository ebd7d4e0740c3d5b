package com.quavivio.core.net.utils;

import io.reactivex.FlowableTransformer;

/**
 * 描述: 线程调度, the same as com.syvara.core.utils.RxUtil
 */
public class RxUtil {

    /**
     * 请求在io线程, 结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return com.syvara.core.utils.RxUtil.rxSchedulerHelper();
    }
}
