package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

/**
 * adTypeId receives the entrance given at construction, not the one passed to showAd.
 */
public interface AdLoadedListener {
    void adLoaded(String adTypeId, boolean adSuccess);
}
