/*
 * One element of getNewAd's list, filled by Gson from JSON keys that match the field names
 * exactly. Absent keys leave showtype at 0 and the strings and lists null, not empty.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class MyType {

    private int showtype;
    private String title;
    private String nick_name;
    private List<String> pic_list;
    private String pic;
    private List<String> imglist;

    public int getShowtype() {
        return showtype;
    }

    public String getTitle() {
        return title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getImglist() {
        return imglist;
    }
}
