// A stand-in of the Uniplay ad SDK for running the app here: events of a banner ad.
package com.uniplay.adsdk;

public interface AdBannerListener {

    void onAdClick();

    void onAdShow(Object o);

    void onAdError(String s);
}
