/*
 * An OkHttp interceptor that copies each outgoing request and adds fixed content-type and platform
 * headers plus the stored token before passing it down the chain.
 */
package com.quavivio.core.net;

import com.syvara.core.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp拦截器
 */
public class TokenInterceptor implements Interceptor {
    public static String header_content_type = "Content-Type";
    public static String HEADER_CONTENT_TYPE = "application/json;";
    public static String header_phone_system = "X-gvb-header-system";
    public static String HEADER_PHONE_SYSTEM = "Android";
    public static String header_token = "Token";
    public static String projectKey = "projectKey";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request build = request.newBuilder()
                .addHeader(header_content_type, HEADER_CONTENT_TYPE)
                .addHeader(header_phone_system, HEADER_PHONE_SYSTEM)
                .addHeader(header_token, SPUtils.getInstance().getString("Token", ""))
                .build();
        return chain.proceed(build);
    }
}
