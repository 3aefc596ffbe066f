// A stand-in of the Uniplay ad SDK for running the app here: events of a splash ad.
package com.uniplay.adsdk;

public interface SplashAdListener {

    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdFailed(String s);

    void onSplashAdDismiss();
}
