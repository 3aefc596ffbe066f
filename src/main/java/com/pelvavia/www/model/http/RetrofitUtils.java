/*
 * Builds, on each create call, an OkHttpClient that stamps two headers and logs every call, and a
 * Retrofit over it with the plain Gson converter and the RxJava2 adapter.
 */
package com.pelvavia.www.model.http;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.utils.AppUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit of its own, outside the token interceptor, for the calls that must not pass through
 * it: the token refresh and the ad reports.
 */
public class RetrofitUtils {

    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    public static Retrofit create() {
        // Nothing is cached: every call makes a new client and Retrofit, so callers should keep
        // what it returns. Interceptors run in the order added, so the header one runs before
        // LoggingInterceptor; timeouts are 10 s to read and 9 s to connect.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(9, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Built per request, so the DEVICE value is fetched through AppUtil each
                        // time, and header replaces any value a call set itself.
                        Request request = chain.request().newBuilder()
                                .header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext))
                                .header("APPTYPE", "Android")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new LoggingInterceptor())
                .build();
        // Plain GsonConverterFactory does not check the envelope's code, so errors here show only
        // through HttpResult.isCodeInvalid.
        return new Retrofit.Builder()
                .baseUrl(HttpModule.serverUrl("https://backend-a.example/v1/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
