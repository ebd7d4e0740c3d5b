package com.quavivio.core.net.http;

/**
 * 描述: 请求异常, code 见 {@link ExceptionEngine.ERROR} (或 ServerException 的code);
 * message 为给用户看的提示, set by ExceptionEngine.
 */
public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
