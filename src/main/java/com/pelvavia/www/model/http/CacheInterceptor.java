/*
 * Rewrites HTTP caching by reachability. When AppUtil reports the network reachable, the live
 * response is marked publicly cacheable for 20 seconds. Otherwise the request is forced to the
 * local cache and its response is marked to accept entries up to 259200 seconds stale (3 × 86400,
 * three days).
 */
package com.pelvavia.www.model.http;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.utils.AppUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    /**
     * Accepts only a cached response, and only while it is at most 70 seconds stale.
     */
    public static final CacheControl FORCE_CACHE1 = new CacheControl.Builder()
            .onlyIfCached()
            .maxStale(70, TimeUnit.SECONDS)
            .build();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (AppUtil.isNetworkReachable(MyApplication.mContext)) {
            Response response = chain.proceed(request);
            int maxAge = 20; //在线缓存超时时间 20s
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge) //设置在线缓存时间
                    .build();
        } else {
            // FORCE_CACHE keeps OkHttp off the network, so with no cached copy the chain yields a
            // 504 instead of trying the unreachable connection.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE) //只查询缓存，无缓存返回504
                    .build();
            Response response = chain.proceed(request); //加载缓存数据
            int maxStale = 259200; // 无网络缓存超时时间 3天
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale) //设置无网络缓存时间
                    .build();
        }
    }
}
