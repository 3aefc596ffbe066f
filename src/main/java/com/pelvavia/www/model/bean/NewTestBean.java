/*
 * One item of the lists that getTestList, search, getShiduan and hotList return, filled by Gson
 * from JSON keys that match the field names. Only showtype, aid and test have setters, so only
 * these three can be changed after parsing; everything else stays as the server sent it.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class NewTestBean {

    private int id;
    private int showtype;
    private String title;
    private String nick_name;
    private String avatar;
    /**
     * coin is read as a String here, unlike the int coin of TaskBean or QdInfo.
     */
    private String coin;
    private String pic;
    private List<String> pic_list;
    private List<String> imglist;
    private String url;
    private String video;
    private int aid;
    private String area;
    private String sdktype;
    private String appid;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a map for
     * an object or a list for an array.
     */
    private Object test;

    public int getId() {
        return id;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getTitle() {
        return title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getArea() {
        return area;
    }

    public String getSdktype() {
        return sdktype;
    }

    public String getAppid() {
        return appid;
    }

    public Object getTest() {
        return test;
    }

    public void setTest(Object test) {
        this.test = test;
    }
}
