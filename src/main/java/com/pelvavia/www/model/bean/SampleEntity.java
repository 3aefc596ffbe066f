/*
 * Describes one list item with a video URL, a thumbnail URL, an item type and a bind tag, all
 * mutable. item_type is compared against TYPE_VIDEO or TYPE_AD_VIDEO, but the setter accepts any
 * int and the default is 0.
 */
package com.pelvavia.www.model.bean;

public class SampleEntity {
    public static final int TYPE_AD_VIDEO = 2;
    public static final int TYPE_VIDEO = 1;
    String video_url;
    String thumb_url;
    int item_type;//item_type 1  视频
    // item_type 2  广告轮播视频
    private String bindTag;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getBindTag() {
        return bindTag;
    }

    public void setBindTag(String bindTag) {
        this.bindTag = bindTag;
    }

    @Override
    public String toString() {
        // The label reads SampleData rather than SampleEntity, so log output shows that name.
        return "SampleData{" +
                "video_url='" + video_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", item_type=" + item_type +
                ", bindTag='" + bindTag + '\'' +
                '}';
    }
}
