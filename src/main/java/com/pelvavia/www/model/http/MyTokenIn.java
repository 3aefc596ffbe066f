/*
 * Sends each request and reads the JSON "code" field of the reply. When that code is the
 * token-error or token-expired code, it closes the reply and sends a rebuilt copy of the request
 * once, returning the second reply whatever its code.
 */
package com.pelvavia.www.model.http;

import com.pelvavia.www.utils.GsonUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MyTokenIn implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (isTokenExpired(response)) {
            // Releases the first reply before the chain proceeds a second time.
            response.close();

            return chain.proceed(chain.request().newBuilder().build());


        }
        return response;
    }

    private boolean isTokenExpired(Response response) throws IOException {
        //根据和服务端的约定判断token过期
        String code = GsonUtil.getFieldValue(response.peekBody(Long.MAX_VALUE).string(), "code");
        boolean tokenError = HttpCode.TOKEN_ERR.equals(code);
        boolean tokenOverdue = HttpCode.TOKEN_OVERDUE.equals(code);

        return (tokenError | tokenOverdue);

    }
}
