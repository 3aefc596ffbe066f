// A stand-in of the Joomob ad SDK for running the app here: the request for feed ads of one slot.
package com.joomob.builder;

import android.content.Context;

public class FeedSlot {

    private final String appid;

    private FeedSlot(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public static class Builder {

        private final String appid;

        public Builder(Context context, String appid) {
            this.appid = appid;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public FeedSlot build() {
            return new FeedSlot(appid);
        }
    }
}
