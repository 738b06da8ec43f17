/*
 * Argument-free callback signalling that a rewarded ad has finished loading.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

public interface RewardAdLoadedListener {
    void adLoaded();
}
