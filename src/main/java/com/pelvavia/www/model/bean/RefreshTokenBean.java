/*
 * Payload of refreshToken; expire_in is kept as text and never parsed here.
 */
package com.pelvavia.www.model.bean;

public class RefreshTokenBean {

    private String token;
    private String expire_in;

    public String getToken() {
        return token;
    }

    public String getExpire_in() {
        return expire_in;
    }
}
