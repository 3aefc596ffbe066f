// A stand-in of the Joomob ad SDK for running the app here: no ad is ever available, so every
// load reports onFail on the main looper.
package com.joomob.feed;

import android.os.Handler;
import android.os.Looper;

import com.joomob.builder.FeedSlot;
import com.joomob.imp.JMobFeedAd;

import java.util.List;

public class LooadFeed {

    public interface LooadFeedListener {

        void onFail(String text);

        void onSuccess(List<JMobFeedAd> adList);
    }

    public void initLoad(FeedSlot slot, final LooadFeedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFail("no ad");
            }
        });
    }
}
