// A stand-in of the Joomob ad SDK for running the app here: the request for feed ads of one slot.
package com.joomob.builder;

import android.content.Context;

public class FeedSlot {

    public static class Builder {

        public Builder(Context context, String appid) {
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public FeedSlot build() {
            return new FeedSlot();
        }
    }
}
