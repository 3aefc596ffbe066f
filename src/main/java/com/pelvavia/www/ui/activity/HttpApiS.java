/*
 * Retrofit service with two POST calls, each with a JSON body, returned as Call objects the caller
 * executes itself, and one GET returned as an RxJava Observable.
 */
package com.pelvavia.www.ui.activity;

import com.google.gson.JsonElement;
import com.pelvavia.www.model.bean.RefreshTokenRequestBody;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.HttpResult;
import com.pelvavia.www.model.http.ProtocolHttp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The calls made outside the app's main Retrofit: the token refresh and the ad reports through
 * RetrofitUtils, and the pictures that presenters fetch whole.
 */
public interface HttpApiS {

    /** The body is the token on success, and the server's message when it refuses (40006 for a ban). */
    @POST(ProtocolHttp.GETTOKEN)
    Call<HttpResult<JsonElement>> refreshToken(@Body RefreshTokenRequestBody body);

    @POST(ProtocolHttp.ADREPORT)
    Call<HttpResult<String>> reportAd(@Body RequestBody body);

    @GET
    Observable<ResponseBody> downLoadImg(@Url String url);
}
