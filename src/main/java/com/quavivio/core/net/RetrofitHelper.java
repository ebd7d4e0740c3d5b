/*
 * Creates Retrofit service proxies from one Retrofit instance built on the first create call. The
 * instance uses the constant base URL, the shared OkHttp client, RxJava2 call adapters and a
 * scalars converter. The converter leaves bodies as raw strings for CommonSubscriber to parse.
 */
package com.quavivio.core.net;

import com.syvara.core.app.net.base.IHttpConstant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    private Retrofit mRetrofit;

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        mRetrofit = builder
                .baseUrl(IHttpConstant.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(HttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }

    public <T> T create(final Class<T> service) {
        if (mRetrofit == null) {
            initRetrofit();
        }

        return mRetrofit.create(service);
    }
}
