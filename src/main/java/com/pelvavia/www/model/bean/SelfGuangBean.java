/*
 * One element of localAd's list, filled by Gson from matching JSON keys; imglist is null, not
 * empty, when the answer lacks it, so check it before iterating.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class SelfGuangBean {

    private int id;
    private String title;
    private String url;
    private String area;
    private List<String> imglist;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getArea() {
        return area;
    }

    public List<String> getImglist() {
        return imglist;
    }
}
