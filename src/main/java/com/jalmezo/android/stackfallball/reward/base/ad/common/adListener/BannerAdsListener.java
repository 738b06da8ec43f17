/*
 * Callback reporting whether a banner ad finished loading successfully or failed.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

public interface BannerAdsListener {
    void onBannerLoaded(boolean loaded);
}
