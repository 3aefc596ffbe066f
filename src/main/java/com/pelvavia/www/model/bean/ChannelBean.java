/*
 * Three channel lists: one of MyChannelBean, one of OtherChannelBean, and tip strings, each read
 * through a getter only.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class ChannelBean {

    private List<MyChannelBean> myChannel;
    private List<OtherChannelBean> otherChannel;
    private List<String> tips;

    public List<MyChannelBean> getMyChannel() {
        return myChannel;
    }

    public List<OtherChannelBean> getOtherChannel() {
        return otherChannel;
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * Id and name of one channel; neither has a setter, so the values stay as they were filled.
     */
    public static class MyChannelBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    // Another channel has the same id and name, so the channel dialog can move it into mine.
    public static class OtherChannelBean extends MyChannelBean {
    }
}
