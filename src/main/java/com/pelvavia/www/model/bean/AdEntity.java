/*
 * Holds the values of one feed advertisement behind the JMobFeedAd interface. Callers fill it
 * through the setters, and readers get the same references back through the overridden getters,
 * with no copying or checking in between.
 */
package com.pelvavia.www.model.bean;

import com.joomob.imp.JMobFeedAd;
import com.joomob.widget.MonitorView;

import java.util.ArrayList;

public class AdEntity implements JMobFeedAd {

    /**
     * Read through getAdType and written through setAdtype; it stays 0 until set.
     */
    int adtype;
    String adTitle;
    String adDescription;
    String adIconUrl;
    MonitorView adView;
    /**
     * Stored as a raw list but returned as ArrayList<String>, so a non-String element fails only
     * when it is read as a String.
     */
    ArrayList adUrls;
    String adUrl;

    int aid;

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdView(MonitorView adView) {
        this.adView = adView;
    }

    public void setAdUrls(ArrayList adUrls) {
        this.adUrls = adUrls;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public String getAdTitle() {
        return adTitle;
    }

    @Override
    public String getAdDescription() {
        return adDescription;
    }

    @Override
    public String getAdIconUrl() {
        return adIconUrl;
    }

    @Override
    public MonitorView getAdView() {
        return adView;
    }

    /**
     * Returns the exact list passed to setAdUrls, so changes made through either reference show in
     * both.
     */
    @Override
    public ArrayList<String> getAdUrls() {
        return adUrls;
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public int getAdType() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }
}
