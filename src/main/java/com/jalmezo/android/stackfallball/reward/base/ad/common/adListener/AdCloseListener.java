/*
 * Callback run when an interstitial closes; isTrigger is false when nothing was shown.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.adListener;

public interface AdCloseListener {
    void adClose(boolean isTrigger);
}
