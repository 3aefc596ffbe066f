/*
 * Builds the app's network stack for Dagger. A bare OkHttpClient.Builder is turned into one shared
 * client with a 10 MB disk cache, timeouts and interceptors, and Retrofit combines that client
 * with the base URL to create the HttpApi service. Static state (the device value, the base URL
 * and the server override) is set from outside and read by the providers and interceptors, so it
 * must be set before the first request or the first Retrofit build. TokenInterceptor adds device
 * headers and, when the stored token has expired, fetches a new one synchronously and re-signs the
 * request before sending it.
 */
package com.pelvavia.www.di.module;

import android.util.Log;

import com.pelvavia.www.Constant;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.qualifier.ApiUrl;
import com.pelvavia.www.model.http.LoggingInterceptor;
import com.pelvavia.www.model.http.MyHttpInterceptor;
import com.pelvavia.www.model.http.MyTokenInterceptor;
import com.pelvavia.www.model.http.api.CustomGsonConverterFactory;
import com.pelvavia.www.model.http.api.HttpApi;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class HttpModule {
    /**
     * Sent as the DEVICE header by TokenInterceptor. Because it is static, one setMY_DEVICE call
     * affects every later request from every instance.
     */
    private static String MY_DEVICE = "";

    public static void setMY_DEVICE(String MY_DEVICE) {
        HttpModule.MY_DEVICE = MY_DEVICE;
    }

    @Provides
    @Singleton
    OkHttpClient.Builder providesOkHttpHelper() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder okHttpClientBuilder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 10 * 1024 * 1024 = 10485760 bytes of disk cache under Constant.PATH_CACHE. OkHttp evicts
        // older entries once this limit is exceeded.
        int maxCacheSize = 10 * 1024 * 1024;   //最大10M
        Cache cache = new Cache(new File(Constant.PATH_CACHE), maxCacheSize);

        // Application interceptors run in the order added, each wrapping the next:
        // MyTokenInterceptor, then LoggingInterceptor, then MyHttpInterceptor. NetCacheInterceptor
        // is a network interceptor, so it only sees requests that reach the network, and the cache
        // stores the headers it rewrites. Timeouts are 6 s to connect and 20 s for each read and
        // write.
        return okHttpClientBuilder
                .addNetworkInterceptor(NetCacheInterceptor)
                .cache(cache)
                .addInterceptor(new MyTokenInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new MyHttpInterceptor())
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }


    /**
     * Read only when providesApiRetrofit runs, and Retrofit requires it to end with a slash.
     * Because that Retrofit is a singleton, a later setBaseUrl does not change one that is already
     * built.
     */
    private static String BASE_URL = "https://api.newsapp.example/v1/";

    @Provides
    @Singleton
    Retrofit.Builder providesRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    HttpApi provideApi(@ApiUrl Retrofit builder) {
        return builder.create(HttpApi.class);
    }

    @Provides
    @Singleton
    @ApiUrl
    Retrofit providesApiRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        Log.d("BASE_URL", "providesApiRetrofit: "+BASE_URL);
        return createRetrofit(builder, client, BASE_URL);
    }

    /**
     * Responses are parsed by CustomGsonConverterFactory, and calls are returned as RxJava2 types
     * through RxJava2CallAdapterFactory.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {

        return builder.client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

/**
 * Sets both the Retrofit base URL and the server override used by serverUrl. HttpUrl.get throws
 * IllegalArgumentException for a string it cannot parse.
 */
public   static   void  setBaseUrl(String url){
    HttpModule.BASE_URL=url;
    server = HttpUrl.get(url);
}

    /**
     * The server setting: unset, every HTTP client calls the address the code gives it; once
     * setBaseUrl has named a server, each keeps its path and calls that server instead.
     */
    private static HttpUrl server;

    /**
     * Returns url unchanged until a server is set. After that, scheme, host and port come from
     * server while path, query and fragment stay from url, so the fixed token endpoint keeps its
     * path but goes to the configured host and port. An unparsable url makes HttpUrl.get throw.
     */
    public static String serverUrl(String url) {
        if (server == null) {
            return url;
        }
        return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    //创建一个拦截器
    final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 拿到请求
            Request request = chain.request();
            Response response = chain.proceed(request);
            int maxAge = 30;
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
    };
    /**
     * When AppUtil reports no network, the request becomes only-if-cached with max-stale=6000. A
     * cached response up to 6000 s past its expiry is then returned, and with no such entry OkHttp
     * answers 504 instead of calling out.
     */
    final Interceptor OfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 是否有网判断
            if (!AppUtil.isNetworkReachable(MyApplication.mContext)) {
                int maxStale = 6000;
                request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * token拦截器
     */
    public static class TokenInterceptor implements Interceptor {
        private Response mResponse;
        /**
         * Content type for the re-signed body in checkRequest, which is a hand-built URL-encoded
         * string rather than a FormBody.
         */
        public static final MediaType FORM_CONTENT_TYPE
                = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        /**
         * Source of the rand value in the token request; one instance is shared by all
         * interceptors and threads.
         */
        private static final SecureRandom RANDOM = new SecureRandom();

        private boolean test=true;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request mRequest = chain.request();
            Buffer bufferedSink = new Buffer();
            // Copies the whole body into memory to read its token field. A request with no body
            // makes body() null and throws NullPointerException here.
            mRequest.body().writeTo(bufferedSink);
            String readUtf8 = bufferedSink.readUtf8();
            String body_token = GsonUtil.getFieldValue(readUtf8, "token");
            // A token field equal to false marks a call made without a token; it only gets the
            // DEVICE and APPTYPE headers and skips checkRequest.
            if ("false".equals(body_token)) {
                logMsg("false");
                Request newRequestWithUserAgent = mRequest
                        .newBuilder()
                        .header("DEVICE", MY_DEVICE)
                        .header("APPTYPE", "Android")
                        .build();
                return chain.proceed(newRequestWithUserAgent);
            }
            logMsg("no  false");


            // Every other request goes through checkRequest, which may block while it refreshes
            // the token before the request is sent.
            Request newTokenRequest = checkRequest(mRequest);
            logMsg("4");
            Response proceed =  chain.proceed(newTokenRequest);
            return proceed;

        }

        /**
         * 根据Response，判断Token是否失效
         *
         * @param response
         * @return
         */
        private boolean isTokenExpired(Response response) {
            if (response.code() == -8) {

                return true;
            }
            return false;
        }


        /**
         * Synchronized, so concurrent requests on the same interceptor wait for one another and at
         * most one refresh runs at a time per instance. It returns the original request with the
         * two headers added, unless the token has expired and the refresh succeeds.
         */
        private synchronized Request checkRequest(Request mRequest) throws IOException {
            Request newRequestWithUserAgent = mRequest
                    .newBuilder()
                    .header("DEVICE", MY_DEVICE)
                    .header("APPTYPE", "Android")
                    .build();
            Buffer bufferedSink = new Buffer();
            mRequest.body().writeTo(bufferedSink);
            String body = bufferedSink.readUtf8();
            String token = GsonUtil.getFieldValue(body, "token");
            if (!"false".equals(token)) {
                String expire_in = (String) SPUtils.get(MyApplication.mContext, "expire_in", "no expire");
                // expire_in is stored in seconds and compared with milliseconds: a stored 5 counts
                // as expired once currentTimeMillis exceeds 5000. The default no expire means
                // never expired, and a stored value that is not a number makes parseLong throw
                // NumberFormatException.
                boolean tokenExpired = !"no expire".equals(expire_in) && System.currentTimeMillis() > Long.parseLong(expire_in) * 1000;
                if (tokenExpired) {
                    logMsg("已过期");
                    // A fresh client with no interceptors sends the token request, so it does not
                    // pass back through this interceptor or the shared cache.
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    RequestBody requestBody = null;
                    FormBody.Builder builder = new FormBody.Builder();
                    String rand = RANDOM.nextDouble() + "";
                    String time = System.currentTimeMillis() + "";
                    String user_passwd = (String) SPUtils.get(MyApplication.mContext, "user_passwd", "");
                    String user_name = (String) SPUtils.get(MyApplication.mContext, "user_name", "");
                    String openid = (String) SPUtils.get(MyApplication.mContext, "openid", "");

                    // The login body carries user_name when one is stored and openid otherwise,
                    // and user_passwd in both cases.
                    Map params = new HashMap();
                    if ("".equals(user_name)) {
                        params.put("openid", openid);
                    } else {
                        params.put("user_name", user_name);
                    }
                    params.put("user_passwd", user_passwd);
                    String bodyJson = GsonUtil.parseMapToJson(params);
                    // The signature covers rand, time, token=false and the JSON body, joined in
                    // exactly this order and spelling; the same values then go out as separate
                    // form fields alongside sign.
                    String model = "rand=" + rand + "&time=" + time + "&token=false" + "&body=" + bodyJson;
                    String sign = AppUtil.MD5(model);
                    builder.add("sign", sign);
                    builder.add("rand", rand);
                    builder.add("time", time);
                    builder.add("token", "false");
                    builder.add("body", bodyJson);


                    // serverUrl sends this fixed endpoint to the configured server once setBaseUrl
                    // has been called.
                    Request request = new Request.Builder()
                            .url(serverUrl("https://api.newsapp.example/v1/init/getToken"))
                            .header("DEVICE", HttpModule.MY_DEVICE)
                            .header("APPTYPE", "Android")
                            .post(builder.build())
                            .build();
                    logMsg("准备获取token");
                    try {
                        //这里使用同步的方法
                        logMsg("waitResponse");
                        // execute() blocks the calling thread, which holds this object's lock,
                        // until the reply or an IOException arrives. The new token and expire_in
                        // are read from the reply's body object and stored before the original
                        // request is rebuilt.
                        Response response = mOkHttpClient.newCall(request).execute();
                        String body1 = response.body().string();
                        String body_ = GsonUtil.getFieldValue(body1, "body");
                        String token_info = GsonUtil.getFieldValue(body_, "token");
                        String expire_in_info =  GsonUtil.getFieldValue(body_, "expire_in");
                        response.body().close();
                        SPUtils.put(MyApplication.mContext, "token", token_info);
                        SPUtils.put(MyApplication.mContext, "expire_in", expire_in_info);
                        String post_rand = GsonUtil.getFieldValue(body, "rand");
                        String post_time = GsonUtil.getFieldValue(body, "time");
                        String post_body = GsonUtil.getFieldValue(body, "body");
                        logMsg(post_body);
                        // The original request's rand, time and body are reused and only the token
                        // changes, so the signature is recomputed over the same four parts with
                        // the new token.
                        String post_model = "rand=" + post_rand + "&time=" + post_time + "&token=" + token_info + "&body=" + post_body;

                        String post_sign = AppUtil.MD5(post_model);
                        Map postinfo = new HashMap();
                        postinfo.put("sign", post_sign);
                        postinfo.put("rand", post_rand);
                        postinfo.put("time", post_time);
                        postinfo.put("token", token_info);
                        postinfo.put("body", post_body);
                        StringBuffer params1 = new StringBuffer();
                        // Fields are URL-encoded in HashMap iteration order, each followed by &,
                        // so the string ends with a trailing & and its order need not match the
                        // order of put calls.
                        for (Object key : postinfo.keySet()) {
                            params1.append(key + "=" + URLEncoder.encode(String.valueOf(postinfo.get(key)), "UTF-8") + "&");
                        }
                        requestBody = RequestBody.create(FORM_CONTENT_TYPE, params1.toString());
                        FormBody.Builder newForm = new FormBody.Builder();
                        newForm.add("sign", post_sign);
                        newForm.add("rand", post_rand);
                        newForm.add("time", post_time);
                        newForm.add("token", token_info);
                        newForm.add("body", post_body);
                        test=false;
                        logMsg("3");
                        // The rebuilt request keeps only the original URL and the two headers; no
                        // other header of the original is copied, and the method is always POST.
                        return newRequestWithUserAgent = new Request.Builder()
                                // 原始url
                                .url(mRequest.url())
                                .header("DEVICE", HttpModule.MY_DEVICE)
                                .header("APPTYPE", "Android")
                                .post(requestBody)
                                .build();
                    } catch (IOException e) {
                        // On an IOException the refresh is abandoned, and the request goes out
                        // with its old body and token and only the two headers added.
                        e.printStackTrace();
                    }
                }

            }
            return newRequestWithUserAgent;
        }

        private void logMsg(String msg) {
            Log.d("TokenInter", msg);
        }

    }


}
