// Stand-in for the MoPub SDK rewarded video manager: its fields are read by reflection by MpMediaRewardTool.
package com.mopub.mobileads;

public class MoPubRewardedVideoManager {
    static final MoPubRewardedVideoManager sInstance = new MoPubRewardedVideoManager();

    final RewardedAdData mRewardedAdData = new RewardedAdData();
}
