/*
 * Gives every API result one shape of code, body and msg, built from a plain value, a Retrofit
 * Response or a Throwable. Success uses code 200; a failure from a throwable uses ERROR_CODE with
 * a null body and a message chosen by exception type.
 */
package com.syvara.core.app.net.base

import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiResponse<T> {
    var code = SUCCESS_CODE
    var body: T? = null
    var msg: String? = null

    constructor(t: T) {
        this.code = SUCCESS_CODE
        this.body = t
    }

    constructor(response: Response<T>) {
        // A non-2xx response such as 404 keeps 404 as code and its HTTP message in msg.
        this.code = if (response.isSuccessful) SUCCESS_CODE else response.code()
        this.body = response.body()
        if (!response.isSuccessful) this.msg = response.message()
    }

    constructor(throwable: Throwable) {
        this.code = SUCCESS_CODE
        this.body = null
        this.code = ERROR_CODE
        // Timeouts, unknown hosts and JSON errors get fixed texts, as do HTTP 404 and 505. Other
        // HTTP codes and any other throwable use the exception's own message, or a fallback text
        // if it is null.
        this.msg = when (throwable) {
            is SocketTimeoutException -> {
                "连接已超时"
            }
            is HttpException -> {
                when (throwable.code()) {
                    404 -> {
                        "没有找到合适的资源"
                    }
                    505 -> {
                        "服务器内部错误"
                    }
                    else -> {
                        throwable.message ?: "网络连接错误"
                    }
                }
            }
            is JSONException -> {
                "json解析异常"
            }
            is UnknownHostException -> {
                "网络异常"
            }
            else -> {
                throwable.message ?: "未知错误"
            }
        }
    }

    companion object {
        const val SUCCESS_CODE = 200
        const val ERROR_CODE = 99999

        fun error(throwable: Throwable): ApiResponse<Any> {
            return ApiResponse(throwable)
        }
    }
}
