// A stand-in of the Joomob ad SDK for running the app here: show and click reports of a feed ad.
package com.joomob.listener;

import com.joomob.imp.JMobFeedAd;

public interface OnFeedListener {

    void onFeedShow(boolean result, JMobFeedAd feedAd);

    void onFeedClick(boolean result, JMobFeedAd feedAd);
}
