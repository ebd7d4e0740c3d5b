/*
 * An RxJava error-resume function that turns any Throwable into a failed Flowable carrying an
 * ApiException with a code and a user-facing message. An HTTP error keeps its status as the code,
 * and each other known failure type maps to a fixed local code. Every new error is logged. A toast
 * is shown except for the offline (666) and unknown-error codes.
 */
package com.syvara.core.app.net.http;

import com.google.gson.JsonParseException;
import com.syvara.core.app.LibraryConfig;
import com.syvara.core.utils.GLog;
import com.syvara.core.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * 错误返回处理: every error becomes an {@link ApiException}. An HTTP error keeps its status as the
 * code (666 means the user was logged out elsewhere, which the repository handles without a toast);
 * any other failure is toasted here.
 *
 * @param <T> the type parameter
 */
public class HttpResponseFunc<T> implements Function<Throwable, Flowable<T>> {
    private static final int OFFLINE = 666;
    /**
     * 未知错误
     */
    private static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    private static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    private static final int NETWORK_ERROR = 1002;

    @Override
    public Flowable<T> apply(Throwable t) {
        GLog.e("http response func " + t);
        // An ApiException is passed through unchanged, so it is neither shown again nor wrapped
        // twice.
        if (t instanceof ApiException) {
            return Flowable.error(t);
        }
        int code;
        String msg;
        if (t instanceof HttpException) {
            // The HTTP status itself becomes the code; for example, a 401 becomes code 401 with
            // the login-expired message and is still toasted.
            code = ((HttpException) t).code();
            switch (code) {
                case 401:
                case OFFLINE:
                    msg = "token过期，请重新登录";
                    break;
                case 408:
                    msg = "请求超时";
                    break;
                case 404:
                case 500:
                case 502:
                case 503:
                case 504:
                    msg = "服务器异常";
                    break;
                default:
                    msg = "网络异常";
                    break;
            }
        } else if (t instanceof JsonParseException) {
            code = PARSE_ERROR;
            msg = "解析错误";
        } else if (t instanceof ConnectException) {
            code = NETWORK_ERROR;
            msg = "网络异常，请检查网络！";
        } else if (t instanceof SocketTimeoutException) {
            code = NETWORK_ERROR;
            msg = "请求超时";
        } else {
            code = UNKNOWN;
            msg = "未知错误";
        }
        // 666 and 1000 are the only codes that are not toasted; a ConnectException, for example,
        // gives code 1002 and shows a toast.
        if (code != OFFLINE && code != UNKNOWN) {
            ToastUtils.showToast(LibraryConfig.getInstance().getAppContext(), msg);
        }
        return Flowable.error(new ApiException(t, code, msg));
    }
}
