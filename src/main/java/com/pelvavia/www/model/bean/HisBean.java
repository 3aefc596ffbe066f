/*
 * One list entry with id, title, picture, author, read count and video, all strings; read_num is
 * text, not a number.
 */
package com.pelvavia.www.model.bean;

public class HisBean {

    private String id;
    private String title;
    private String pic;
    private String nick_name;
    private String read_num;
    private String video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getVideo() {
        return video;
    }
}
