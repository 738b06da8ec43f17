/*
 * Rewarded-ad close callback; isTrigger false means no ad was shown, and rewardCount is the
 * granted amount.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

public interface RewardAdCloseListener {
    void adClose(boolean isTrigger, int rewardCount);
}
