package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

/**
 * entrance receives the entrance given at construction, not the one passed to showAd.
 */
public interface AdLoadedListener {
    void adLoaded(String entrance, boolean adSuccess);
}
