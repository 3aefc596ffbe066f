/*
 * Three extra profile strings, pro, edu and area, each with a getter only.
 */
package com.pelvavia.www.model.bean;

public class MoreInfoBean {

    private String pro;
    private String edu;
    private String area;

    public String getPro() {
        return pro;
    }

    public String getEdu() {
        return edu;
    }

    public String getArea() {
        return area;
    }
}
