// A stand-in of the Joomob ad SDK for running the app here: a loaded feed ad.
package com.joomob.imp;

import com.joomob.widget.MonitorView;

import java.util.ArrayList;

public interface JMobFeedAd {

    String getAdTitle();

    String getAdDescription();

    String getAdIconUrl();

    MonitorView getAdView();

    ArrayList<String> getAdUrls();

    String getAdUrl();

    int getAdType();
}
