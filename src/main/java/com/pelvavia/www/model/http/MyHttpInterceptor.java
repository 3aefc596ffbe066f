/*
 * Runs as an OkHttp interceptor and logs once the call has returned.
 */
package com.pelvavia.www.model.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs the envelope that the server answered, without consuming the body the converter reads.
 */
public class MyHttpInterceptor implements Interceptor {

    private static final String TAG = "MyHttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies at most 1,048,576 bytes, so a longer answer is logged cut short while
        // the original body stays unread for the converter.
        ResponseBody body = response.peekBody(1024 * 1024);
        Log.d(TAG, "intercept: " + body.string());
        return response;
    }
}
