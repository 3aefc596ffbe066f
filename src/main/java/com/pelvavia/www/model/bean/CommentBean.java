/*
 * A list of comments, each with an author name and avatar, text, creation time, an upvote count
 * and an upvoted flag.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class CommentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String nick_name;
        private String head_img;
        private String comment;
        private String create_time;
        private int upvote;
        private boolean is_upvote;

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getUpvote() {
            return upvote;
        }

        /**
         * upvote and is_upvote are the only fields with setters, so a comment's count and flag can
         * be changed in place without fetching the list again; for example, setUpvote(getUpvote()
         * + 1) turns 5 into 6.
         */
        public void setUpvote(int upvote) {
            this.upvote = upvote;
        }

        public boolean isIs_upvote() {
            return is_upvote;
        }

        public void setIs_upvote(boolean is_upvote) {
            this.is_upvote = is_upvote;
        }
    }
}
