/*
 * Builds a signed request envelope whose token is the literal "false" at construction. The
 * constructor draws a random value and the current millisecond time, then signs rand, time, token
 * and body as a single MD5 input. The fluent setters change fields afterwards without recomputing
 * sign.
 */
package com.pelvavia.www.model.bean;

import com.pelvavia.www.utils.AppUtil;

public class RefreshTokenRequestBody<T> {
    private String body;
    private String sign;
    private String rand;
    private String time;
    /**
     * The field initializer runs before the constructor body, so the signature always covers
     * "false" even if setToken is called later.
     */
    private String token = "false";

    public RefreshTokenRequestBody(String body) {
        this.body = body;
        rand = "" + Math.random();
        time = "" + System.currentTimeMillis();
        // For example, body "{}" with rand 0.5 and time 1000 signs the string
        // rand=0.5&time=1000&token=false&body={}.
        sign = AppUtil.MD5("rand=" + rand + "&time=" + time + "&token=" + token + "&body=" + body);
    }

    public String getSign() {
        return sign;
    }

    public RefreshTokenRequestBody setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getRand() {
        return rand;
    }

    public RefreshTokenRequestBody setRand(String rand) {
        this.rand = rand;
        return this;
    }

    public String getTime() {
        return time;
    }

    public RefreshTokenRequestBody setTime(String time) {
        this.time = time;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RefreshTokenRequestBody setToken(String token) {
        this.token = token;
        return this;
    }

    public String getBody() {
        return body;
    }

    public RefreshTokenRequestBody setBody(String body) {
        this.body = body;
        return this;
    }
}
