// Stand-in for the MoPub SDK ad controller: holds what is set on it, requests nothing.
package com.mopub.mobileads;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

public class AdViewController {
    private String adUnitId;
    private int adWidth;
    private int adHeight;
    private String keywords;
    private String userDataKeywords;
    private Map<String, Object> localExtras = new TreeMap<>();
    private String baseAdClassName;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * There is no fail-over URL in the stand-in, so the failure is never handled here.
     */
    public boolean loadFailUrl(MoPubErrorCode errorCode) {
        return false;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getUserDataKeywords() {
        return userDataKeywords;
    }

    public void setUserDataKeywords(String userDataKeywords) {
        this.userDataKeywords = userDataKeywords;
    }

    public void setRequestedAdSize(Point size) {
        adWidth = size.x;
        adHeight = size.y;
    }

    /**
     * This stub requests nothing, unlike MoPub, which fetches an ad from its server.
     */
    public void loadAd() {
    }

    public Location getLocation() {
        return null;
    }

    /**
     * Both refresh calls do nothing here, unlike MoPub, where they stop and restart the
     * auto-refresh timer.
     */
    public void pauseRefresh() {
    }

    public void resumeRefresh() {
    }

    public Map<String, Object> getLocalExtras() {
        return localExtras;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = new TreeMap<>(localExtras);
    }

    public void setAdContentView(View view) {
    }

    public String getBaseAdClassName() {
        return baseAdClassName;
    }

    void setBaseAdClassName(String baseAdClassName) {
        this.baseAdClassName = baseAdClassName;
    }
}
