/*
 * Account data: token, expire_in, user name and password, openid and a coin count. expire_in is
 * text, not a number, so callers must parse it.
 */
package com.pelvavia.www.model.bean;

public class LoginBean {

    private String token;
    private String expire_in;
    private String user_name;
    private String user_passwd;
    private String openid;
    private int coin;

    public String getToken() {
        return token;
    }

    public String getExpire_in() {
        return expire_in;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_passwd() {
        return user_passwd;
    }

    public String getOpenid() {
        return openid;
    }

    public int getCoin() {
        return coin;
    }
}
