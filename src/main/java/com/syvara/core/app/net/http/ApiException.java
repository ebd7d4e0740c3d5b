package com.syvara.core.app.net.http;

/**
 * 描述: 请求异常, code 为http状态码(666: 被下线) 或 {@link HttpResponseFunc} 的错误码
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
