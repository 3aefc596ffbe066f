package com.pelvavia.www.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * If a response counts as token-expired, sends the same request once more and returns that second
 * response. Otherwise the first passes through unchanged.
 */
public class MyTokenIn implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (isTokenExpired(response)) {


            // newBuilder().build() reissues the request with identical headers and body.
            return chain.proceed(chain.request().newBuilder().build());


        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        //根据和服务端的约定判断token过期
        boolean tokenError = response.code() == -8;
        boolean tokenOverdue = response.code() == -9;

        return (tokenError & tokenOverdue);

    }
}
