/*
 * Runs around each call as an OkHttp interceptor, writing two debug lines.
 */
package com.pelvavia.www.model.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's address and the answer's status and time.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "request: " + request.method() + " " + request.url());
        // If proceed throws, the exception leaves before the response line is logged.
        Response response = chain.proceed(request);
        // Integer division truncates nanoseconds to whole milliseconds: 2,500,000 ns logs as 2 ms.
        Log.d(TAG, "response: " + response.code() + " " + request.url() + " in "
                + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
