/*
 * Content detail: title, author, body, picture, view count, collect flag, font size, and a list of
 * recommended items. Each item has an id, a type code, a title, an author, pictures and an
 * optional video.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class ContentBean {

    private String title;
    private String nick_name;
    private String content;
    private String pic;
    /**
     * pack_view is an int here but a String in RecommendListBean, so the two cannot be compared or
     * assigned without converting.
     */
    private int pack_view;
    private boolean is_collect;
    private String fontsize;
    private List<RecommendListBean> recommend_list;

    public String getTitle() {
        return title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getPack_view() {
        return pack_view;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public String getFontsize() {
        return fontsize;
    }

    public List<RecommendListBean> getRecommend_list() {
        return recommend_list;
    }

    public static class RecommendListBean {

        private int id;
        private String video;
        private int showtype;
        private String title;
        private String nick_name;
        private String pack_view;
        private String pic;
        /**
         * Two picture lists, pic_list and imglist, sit beside the single pic; the bean does not
         * merge them.
         */
        private List<String> pic_list;
        private List<String> imglist;
        private int aid;
        /**
         * test is held as a plain Object, so callers must cast whatever it contains.
         */
        private Object test;

        public int getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }

        public int getShowtype() {
            return showtype;
        }

        public String getTitle() {
            return title;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPack_view() {
            return pack_view;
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

        public int getAid() {
            return aid;
        }

        public Object getTest() {
            return test;
        }
    }
}
