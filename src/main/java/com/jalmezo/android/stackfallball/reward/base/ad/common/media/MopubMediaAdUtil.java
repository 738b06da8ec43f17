/*
 * Supplies the fixed MoPub rewarded and interstitial unit ids and the Pangle app id that the
 * mediation tools read.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.media;

public class MopubMediaAdUtil {

    public static String rewardId(){
        return "YOUR_MOPUB_REWARDED_AD_UNIT_ID";
    }

    public static String interId(){
        return "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
    }

    public static String pangleAppId(){
        return "YOUR_PANGLE_APP_ID";
    }

}
