/*
 * Builds the same signed envelope as RefreshTokenRequestBody, but uses the stored token instead of
 * a fixed one. getMyToken reads "token" through SPUtils with an empty default and turns an empty
 * value into "false". The constructor records rand and time, then MD5-signs them together with the
 * token and body.
 */
package com.pelvavia.www.model.bean;

import android.support.annotation.NonNull;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.SPUtils;

public class RequestBody<T> {
    private String body;
    private String sign;
    private String rand;
    private String time;
    /**
     * The token is read from storage here, then read again in the constructor to build the
     * signature.
     */
    private String token = getMyToken();

    @NonNull
    private String getMyToken() {
        // The cast requires the stored value to be a String. The "" default makes an absent key
        // behave like an empty one, so both become "false".
        String t = (String) SPUtils.get(MyApplication.mContext, "token", "");
        return "".equals(t) ? "false" : t;
    }

    public RequestBody(String body) {
        this.body = body;
        rand = "" + Math.random();
        time = "" + System.currentTimeMillis();
        sign = AppUtil.MD5("rand=" + rand + "&time=" + time + "&token=" + getMyToken() + "&body=" + body);
    }

    public String getSign() {
        return sign;
    }

    /**
     * This setter and the others below replace one field and leave sign as the constructor
     * computed it. Changing rand, time, token or body afterwards therefore needs a new sign to
     * match.
     */
    public RequestBody setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getRand() {
        return rand;
    }

    public RequestBody setRand(String rand) {
        this.rand = rand;
        return this;
    }

    public String getTime() {
        return time;
    }

    public RequestBody setTime(String time) {
        this.time = time;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RequestBody setToken(String token) {
        this.token = token;
        return this;
    }

    public String getBody() {
        return body;
    }

    public RequestBody setBody(String body) {
        this.body = body;
        return this;
    }
}
