/*
 * Payload of the qd call, filled by Gson; coin is an int, so a missing key reads 0.
 */
package com.pelvavia.www.model.bean;

public class QdInfo {

    private String img;
    private String text;
    private String code;
    private int coin;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public int getCoin() {
        return coin;
    }
}
