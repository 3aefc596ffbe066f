/*
 * Payload of getSp: four strings filled by Gson from keys named as the fields, each null when
 * absent.
 */
package com.pelvavia.www.model.bean;

public class SpBean {

    private String sdktype;
    private String appid;
    private String img;
    private String url;

    public String getSdktype() {
        return sdktype;
    }

    public String getAppid() {
        return appid;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
