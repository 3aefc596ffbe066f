// A stand-in of the Uniplay ad SDK for running the app here: no splash ad is ever available, so
// it fills nothing and reports onSplashAdFailed on the main looper.
package com.uniplay.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAdView {

    public SplashAdView(Context context, ViewGroup container, final String appid,
                        final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdFailed("no ad for " + appid);
            }
        });
    }
}
