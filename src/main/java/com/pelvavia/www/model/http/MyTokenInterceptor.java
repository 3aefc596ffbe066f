/*
 * Adds DEVICE and APPTYPE headers to outgoing requests and, when the stored token expiry has
 * passed, refreshes the token before sending. intercept reads the request body as text to find its
 * token field, then picks one of three paths: not logged in, token still valid, or token expired.
 * On expiry it makes a blocking refresh call and saves the new token and expiry through SPUtils.
 * It then re-signs the original payload and posts it again. SPUtils is the shared state: the
 * refresh path both reads it and overwrites it. create builds a standalone Retrofit whose own
 * interceptor only adds the two headers.
 */
package com.pelvavia.www.model.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RefreshTokenRequestBody;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.ui.activity.HttpApiS;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyTokenInterceptor implements Interceptor {

    /**
     * Content type of the re-signed body built after a refresh; those fields go out as a
     * URL-encoded form, not as JSON.
     */
    private static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static final String TAG = "MyTokenInterceptor";
    private static final Object lock = new Object();


    private RequestBody mRequestBody1;

    @SuppressLint("CheckResult")
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // Header-only copy, used when the refresh response has no body, so the request still
        // carries DEVICE and APPTYPE.
        Request.Builder builder1 = request.newBuilder()
                .header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext))
                .header("APPTYPE", "Android");
        Request build = builder1.build();
        Buffer requestBuffer = new Buffer();
        // The body is copied into a buffer so it can be read as text; every request reaching here
        // must have a non-null body, since body() is read directly.
        request.body().writeTo(requestBuffer);
        String requestBodyStr = requestBuffer.readUtf8();
        // The token is looked up as a JSON field of the body text; the literal string "false"
        // marks a caller that is not logged in.
        String token = GsonUtil.getFieldValue(requestBodyStr, "token");

        // Not logged in: send the original method and body with the two headers and skip the
        // expiry check entirely.
        if ("false".equals(token)) {
            Log.d(TAG, "intercept: 当前没登录");
            Request.Builder builder = request.newBuilder();
            builder.header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext));
            builder.header("APPTYPE", "Android");
            Request request2 = builder.method(request.method(), request.body()).build();
            return chain.proceed(request2);
        }

        // expire_in is kept as a string of seconds; when it is missing, the default Long.MAX_VALUE
        // means the token never counts as expired, which is also the state after SPUtils.clear. A
        // stored value that is not a number makes parseLong throw.
        long expireIn = Long.parseLong((String) SPUtils.get(MyApplication.mContext, "expire_in", "" + Long.MAX_VALUE));
        long currentTime = System.currentTimeMillis();

        // Milliseconds are cut to seconds before comparing: with expireIn 100, a clock of 101500
        // ms gives 101 and refreshes, while 100999 ms gives 100 and does not.
        if (currentTime / 1000 > expireIn) {
            // Locks on this interceptor instance, so threads sharing it run the refresh call and
            // the SPUtils writes one at a time.
            synchronized (this) {
                Log.d(TAG, "intercept: token过期");
                RetrofitUtils.getInstance();
                HttpApiS httpService = RetrofitUtils.create().create(HttpApiS.class);
                // Credentials come from SPUtils; when no user name is stored the openid is sent
                // instead, and the password is always added.
                String name = (String) SPUtils.get(MyApplication.mContext, "user_name", "");
                String passwd = (String) SPUtils.get(MyApplication.mContext, "user_passwd", "");
                String openid = (String) SPUtils.get(MyApplication.mContext, "openid", "");
                HashMap<String, String> hashMap = new HashMap<>();
                if("".equals(name)){
                    hashMap.put("openid", openid);
                }else{
                    hashMap.put("user_name", name);
                }
                hashMap.put("user_passwd", passwd);
                Thread thread = Thread.currentThread();
                Log.d(TAG, "intercept: name"+thread.getName()+"id:"+thread.getId());
                Call<HttpResult<JsonElement>> call = httpService.refreshToken(new RefreshTokenRequestBody<>(GsonUtil.parseMapToJson(hashMap)));
                // execute is synchronous and blocks this network thread until the refresh returns;
                // an IOException from it escapes intercept.
                retrofit2.Response<HttpResult<JsonElement>> aa = call.execute();
                HttpResult<JsonElement> body = aa.body();
                // With no parsed refresh body, the original request goes out with only the headers
                // added and the stored token is left as it was.
                if (body == null) {
                    return chain.proceed(build);
                }
                String code = body.getCode();

                // Code "40006" ends the session with a toast, a logout event and cleared
                // preferences, and the original request is still sent unchanged.
                if ("40006".equals(code)) {
                    Log.d(TAG, "intercept: " + body.getBody());
                    // A Toast must be shown on the main thread, so it is posted through a
                    // main-looper Handler; its text is the refresh body read as a string.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApplication.mContext, body.getBody().getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    Request.Builder builder = request.newBuilder();
                    builder.header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext));
                    builder.header("APPTYPE", "Android");
                    Request request2 = builder.method(request.method(), request.body()).build();
                    EventBus.getDefault().post(new SizeMessage("logout"));
                    // Clearing runs after the event is posted and also removes the stored expiry.
                    SPUtils.clear(MyApplication.mContext);
                    return chain.proceed(request2);
                }

                // The new token replaces the local variable so the signature below uses it;
                // expire_in is stored as received and must be numeric for the parse above.
                RefreshTokenBean data = new Gson().fromJson(body.getBody(), RefreshTokenBean.class);
                token = data.getToken();
                String expire_in = data.getExpire_in();
                SPUtils.put(MyApplication.mContext, "token", token);
                SPUtils.put(MyApplication.mContext, "expire_in", expire_in);

                // Only the inner "body" field of the original payload is carried over; every other
                // original field is replaced by fresh rand, time, token and sign values.
                String bodyValue = GsonUtil.getFieldValue(requestBodyStr, "body");
                double a = Math.random();
                long time = System.currentTimeMillis();
                // Signature input has a fixed field order: rand 0.5, time 1000, token abc and body
                // {} give "rand=0.5&time=1000&token=abc&body={}", which is then MD5-hashed.
                String pre_sing = "rand=" + a + "&time=" + time + "&token=" + token + "&body=" + bodyValue;
                String sign = AppUtil.MD5(pre_sing);
                Map<String, String> maps = new HashMap<>();
                maps.put("sign", sign);
                maps.put("rand", "" + a);
                maps.put("time", "" + time);
                maps.put("token", token);
                maps.put("body", bodyValue);
                // HashMap iteration gives the form fields no fixed order, each value is
                // URL-encoded as UTF-8, and a trailing & is left after the last pair.
                StringBuffer sb = new StringBuffer();
                for (String key : maps.keySet()) {
                    sb.append(key + "=" + URLEncoder.encode(maps.get(key), "UTF-8") + "&");
                }
                RequestBody requestBody = RequestBody.create(FORM_CONTENT_TYPE,sb.toString());

                // The request is rebuilt from scratch as a POST to the same URL, so only the URL
                // and the two headers carry over from the original.
                Request newRequest = new Request.Builder()
                        .url(request.url()).header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext))
                        .header("APPTYPE", "Android")
                        .post(requestBody)
                        .build();

                Response response = chain.proceed(newRequest);
                return response;
            }
        } else {
            // Token still valid: same as the not-logged-in path, with the original method and body
            // plus the two headers.
            Log.d(TAG, "intercept: token没过期");
            Request.Builder builder = request.newBuilder();
            builder.header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext));
            builder.header("APPTYPE", "Android");
            Request request2 = builder.method(request.method(), request.body()).build();
            return chain.proceed(request2);
        }


    }

    /**
     * Builds a Retrofit with a 10 s read and 9 s connect timeout, Gson conversion, RxJava2 call
     * adapters and a base URL passed through HttpModule.serverUrl.
     */
    private static Retrofit create() {
        OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
        //超时时间
        mBuilder.readTimeout(10, TimeUnit.SECONDS);
        mBuilder.connectTimeout(9, TimeUnit.SECONDS);
        // Added before LoggingInterceptor, so the logger sees the DEVICE and APPTYPE headers this
        // one sets.
        mBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.header("DEVICE", AppUtil.getUniqueId(MyApplication.mContext));
                builder.header("APPTYPE", "Android");
                Request request2 = builder.method(request.method(), request.body()).build();
                return chain.proceed(request2);
            }
        });
        mBuilder.addInterceptor(new LoggingInterceptor());
        OkHttpClient client = mBuilder.build();
        return new Retrofit.Builder()
                .baseUrl(HttpModule.serverUrl("https://backend-a.example/v1/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
