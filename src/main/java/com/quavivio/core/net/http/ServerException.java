/*
 * Unchecked exception that pairs a server's numeric error code with its message text.
 */
package com.quavivio.core.net.http;

/**
 * 描述: 服务器返回的业务错误 (code + message)
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
