/*
 * Builds one OkHttpClient with 30-second connect, read and write timeouts and a TokenInterceptor,
 * and hands it out through a single shared instance.
 */
package com.quavivio.core.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 描述: 共用的OkHttpClient; every request carries the headers of {@link TokenInterceptor}
 * (the Token saved in SPUtils among them).
 */
public class HttpClientHelper {
    private static final long TIMEOUT_SECONDS = 30;

    private final OkHttpClient mOkHttpClient;

    private HttpClientHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    public static HttpClientHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initialises Holder on the first getInstance call, so the client is built once,
     * lazily, without explicit locking.
     */
    private static final class Holder {
        private static final HttpClientHelper INSTANCE = new HttpClientHelper();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
