/*
 * Static entry points that return device, locale, version, install-age and attribution values, and
 * forward statistic events. Each one delegates to Machine, StatAppUtil, StatPrefs,
 * StatisticsManager or ShotManager, always using the application context from AppUtils.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import androidx.annotation.Keep;

import com.jalmezo.android.stackfallball.reward.base.netConfig.ShotManager;
import com.jalmezo.android.stackfallball.reward.base.stat.util.Machine;
import com.jalmezo.android.stackfallball.reward.base.stat.util.StatAppUtil;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import app.stat.prefs.StatPrefs;
import app.stat.StatisticsManager;

public class UnityBaseTool {

    public static String mobileId() {
        return Machine.getRawAndroidId();
    }

    public static String mediaSource() {
        // Here and in the next getters, a key that has not been stored yet gives an empty string.
        return StatPrefs.getInstance().getString("shot_ms", "" );
    }

    public static String adCampaign() {
        return StatPrefs.getInstance().getString("shot_adc", "" );
    }

    public static String adGroup() {
        return "";
    }

    public static String adSet() {
        return StatPrefs.getInstance().getString( "shot_ad_set_id", "" );
    }

    public static String country() {
        // The SIM country ISO code, falling back to the default locale's country when it is blank
        // or can't be read.
        return StatAppUtil.getSimCountry(AppUtils.getAppContext());
    }

    public static String lang() {
        return Machine.getLanguage(AppUtils.getAppContext());
    }

    public static int installDays() {
        // Elapsed 24-hour periods since the first open, plus one, so the first day is 1.
        return StatAppUtil.getInstallDays();
    }



    public static int appVersion() {
        return StatAppUtil.getVersionCode(AppUtils.getAppContext());
    }

    public static String appVersionName() {
        return StatAppUtil.getVersionName(AppUtils.getAppContext());
    }

    public static boolean isDebug() {
        // Always false, whatever the build.
        return false;
    }


    public static void statEvent(String event, String location, String remark, String remark2) {
        // The second and last arguments are passed as null, so callers can set only the event,
        // location and two remarks.
        StatisticsManager.logEventWithPlan(event, null, location, remark,
                remark2, null);
    }

    @Keep
    public static boolean isBonusShow() {
        boolean bonusShow = ShotManager.getInstance().getBonusShow();
        LogUtil.e("dev", "isBonusShow:" + bonusShow);
        return bonusShow;
    }




}
