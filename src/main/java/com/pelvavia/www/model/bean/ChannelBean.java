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

    public static class OtherChannelBean {
    }
}
