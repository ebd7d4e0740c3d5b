/*
 * Maps any Throwable from the network layer to an ApiException that holds a category code and a
 * user-facing message. HttpResponseFunc and CommonSubscriber call it, so every handled error
 * passes through here. Each category except unknown also shows its message as a toast.
 * Authentication statuses trigger the registered invalid-login callback before the exception is
 * returned.
 */
package com.quavivio.core.net.http;

import android.net.ParseException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.quavivio.core.net.HogoNet;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    // http状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 666;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public ExceptionEngine() {
    }

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Every branch below overwrites these defaults.
        int code = ERROR.UNKNOWN;
        String msg = "未知错误";

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // All HTTP statuses share the HTTP_ERROR code and differ only in message. For example,
            // a 503 gives HTTP_ERROR with the server-error text.
            ex = new ApiException(e, ERROR.HTTP_ERROR);

            code = ERROR.HTTP_ERROR;


            switch (httpException.code()) {
                case 10102:
                case INTERNAL_SERVER_ERROR:
                    msg = "服务器异常";
                    break;
                // 请求超时
                case REQUEST_TIMEOUT:
                    msg = "请求超时";
                    break;
                // 登录状态失效
                case FORBIDDEN:
                case UNAUTHORIZED:
                    // 无效登录
                    if (HogoNet.INSTANCE.getInvalidLoginCallback() != null) {
                        HogoNet.INSTANCE.getInvalidLoginCallback().onInvalidLogin();
                    }
                    msg = "token过期，请重新登录";

                    break;
                // 接口不存在
                case NOT_FOUND:
                    msg = "服务器异常";
                    break;
                // 服务器异常
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                    msg = "服务器异常";
                    break;
                // Any status not listed falls here, for example 400 or 403, and gets the generic
                // network message.
                default:
                    msg = "网络异常";
                    break;
            }
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // A ServerException keeps its own code and message. If that code equals UNKNOWN, no
            // toast is shown.
            ex = new ApiException(resultException, resultException.getCode());
            code = resultException.getCode();
            msg = resultException.getMessage();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            code = ERROR.PARSE_ERROR;
            msg = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            code = ERROR.NETWORD_ERROR;
            msg = "网络异常，请检查网络！";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            code = ERROR.NETWORD_ERROR;
            msg = "请求超时";
        } else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            code = ERROR.UNKNOWN;
            msg = "未知错误";
        }
        // This message replaces the field that CommonSubscriber.onError passes on to its fail
        // outputs.
        ex.message = msg;
        // Only unknown errors are returned silently. Every other category shows a toast here,
        // whichever caller handled it.
        if (code != ERROR.UNKNOWN) {
            ToastUtils.showShort(msg);
        }
        return ex;
    }

    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * http 错误 404,505..
         */
        public static final int HTTP_ERROR = 1003;
    }
}
