/*
 * A comment record that also carries the item it belongs to: author and avatar, comment text and
 * time, plus that item's content_id, title, picture, video and a ctype code.
 */
package com.pelvavia.www.model.bean;

public class MyCommentBean {

    private String id;
    private String head_img;
    private String nick_name;
    private String create_time;
    private String comment;
    private String pic;
    private String title;
    /**
     * ctype is an int code the bean does not interpret, while content_id is kept as a string.
     */
    private int ctype;
    private String content_id;
    private String video;

    public String getId() {
        return id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComment() {
        return comment;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getCtype() {
        return ctype;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getVideo() {
        return video;
    }
}
