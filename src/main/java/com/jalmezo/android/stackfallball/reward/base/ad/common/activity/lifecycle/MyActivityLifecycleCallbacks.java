/*
 * Callback contract for an activity moving into and out of the started state.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.activity.lifecycle;

public interface MyActivityLifecycleCallbacks {
    void onActivityStarted();
    void onActivityStopped();
}
