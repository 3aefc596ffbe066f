/*
 * Asks the ad SDK for feed ads and passes the outcome to a juLiangAdCallback. getAreaAd looks the
 * area up in the shared static adHashMap, which must be filled before it is called, and asks for
 * as many ads as the area has positions. getAd asks for one ad of a given appid. Both go through
 * load, which turns the SDK's failure into onLoad(null, false) and its success into onLoad(list,
 * true).
 */
package com.pelvavia.www.utils;

import android.content.Context;

import com.joomob.builder.FeedSlot;
import com.joomob.feed.LooadFeed;
import com.joomob.imp.JMobFeedAd;

import java.util.HashMap;
import java.util.List;

/**
 * Loads feed ads through the juliang SDK. adHashMap maps an area name (such as "video_list") to
 * its ad slot: index lists the item positions the ads replace, aid the id click reports carry.
 */
public class AdSDK {

    public static HashMap<String, Area> adHashMap = new HashMap<>();

    public interface juLiangAdCallback {

        void noArea();

        /**
         * ads is null when no ad was filled.
         */
        void onLoad(List<JMobFeedAd> ads, boolean isFill);
    }

    public static class Area {

        private String appid;
        private String index;
        private int aid;

        public String getAppid() {
            return appid;
        }

        public String getIndex() {
            return index;
        }

        public int getAid() {
            return aid;
        }
    }

    /**
     * Loads one ad per position of the area's index, or calls noArea when the area has no slot.
     */
    public static void getAreaAd(Context context, String area, juLiangAdCallback callback) {
        Area slot = adHashMap.get(area);
        if (slot == null) {
            callback.noArea();
            return;
        }
        // The count is the number of comma-separated positions, so an index of "3,8,15" asks for 3
        // ads.
        load(context, slot.getAppid(), slot.getIndex().split(",").length, callback);
    }

    public static void getAd(Context context, String appid, juLiangAdCallback callback) {
        load(context, appid, 1, callback);
    }

    private static void load(Context context, String appid, int count, final juLiangAdCallback callback) {
        FeedSlot feedSlot = new FeedSlot.Builder(context, appid)
                .setAdCount(count)
                .build();
        new LooadFeed().initLoad(feedSlot, new LooadFeed.LooadFeedListener() {
            @Override
            public void onFail(String text) {
                // The SDK's failure text is dropped, so callers only learn that nothing was
                // filled.
                callback.onLoad(null, false);
            }

            @Override
            public void onSuccess(List<JMobFeedAd> adList) {
                callback.onLoad(adList, true);
            }
        });
    }
}
