package com.quavivio.core.net.base;

/**
 * 描述: 接口返回的统一格式 {success, code, message, data}; CommonSubscriber decides success by
 * the success flag alone.
 */
public class BaseResponse<T> {
    private boolean success;
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
