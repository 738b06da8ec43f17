/*
 * Integer codes for reward placements (10000 to 10004) and interstitial placements (10005 to
 * 10007); each value is distinct, so one int identifies the placement.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.media;

public class MpMediaTypeContant {
    public static final int REWARD_TYPE_STORE_APPLE_FIFTY = 10000;
    public static final int REWARD_TYPE_MISSION_COMP = 10001;
    public static final int REWARD_TYPE_FAIL_PERSUADE = 10002;
    public static final int REWARD_TYPE_FAIL_ACCOUNT_APPLE_FIFTY = 10003;
    public static final int REWARD_TYPE_BONUS_ACCOUNT = 10004;

    public static final int INTER_TYPE_FAIL_PERSUADE = 10005;
    public static final int INTER_TYPE_GAME_HOME_READY = 10006;
    public static final int INTER_TYPE_FAIL_PAGE= 10007;
}
