/*
 * Works out day counts and retention from a first-open timestamp kept in StatPrefs, and reads
 * device and app facts: country, Android ID, process name, version and a channel value from
 * manifest meta-data. Every day-boundary calculation moves timestamps to the start of their
 * calendar day at UTC+8 before comparing them. getInstallDays counts elapsed 24-hour periods
 * instead.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.stat.prefs.StatPrefs;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StatAppUtil {

    /**
     * Overwritten with the stored value on every call to getAppFirstInstallTime.
     */
    public static long sAppInstallTime;

    public static long getAppFirstInstallTime() {
        // The default of -1 marks a missing key. The first call stores the current time, so the
        // value is when this method first ran.
        sAppInstallTime = StatPrefs.getInstance().getLong("key_first_open_time", -1);
        if (sAppInstallTime < 0 ) {
            sAppInstallTime = System.currentTimeMillis();

            StatPrefs.getInstance().putLong("key_first_open_time", sAppInstallTime);
        }
        return sAppInstallTime;
    }

    /**
     * Day boundaries are computed with a UTC+8 offset.
     */
    public static boolean isSecRetention() {
        long now = System.currentTimeMillis();

        long utc8Offset = TimeUnit.HOURS.toMillis(8);
        long first = getAppFirstInstallTime();

        // Subtracting the time elapsed since midnight at UTC+8 gives the start of that day. For
        // example, 16:00 UTC is 00:00 at UTC+8, so (now+8h) mod 24h = 0 and nowToDay equals now.
        long nowToDay = now - (now+utc8Offset) % TimeUnit.DAYS.toMillis(1);
        long firstToDay = first - (first + utc8Offset) % TimeUnit.DAYS.toMillis(1);

        // True only when the first open fell on the calendar day just before today. The same day,
        // or two or more days back, gives false.
        if (TimeUnit.DAYS.toMillis(1) == (nowToDay - firstToDay)) {
            return true;
        }

        return false;
    }

    /**
     * True when end falls on a later UTC+8 calendar day than start. For example, start 23:59 and
     * end 00:01 the next day at UTC+8 gives diff = one day, which is true. The same day, or end on
     * an earlier day, gives false.
     */
    public static boolean isDiffDayForSign(long end, long start) {

        long utc8Offset = TimeUnit.HOURS.toMillis(8);

        long endDay = end - (end+utc8Offset) % TimeUnit.DAYS.toMillis(1);
        long startDay = start - (start + utc8Offset) % TimeUnit.DAYS.toMillis(1);

        long diff = (endDay - startDay);
        if (( diff) >= TimeUnit.DAYS.toMillis(1)) {
            return true;
        }

        return false;
    }

    public static int getInstallDays() {
        long now = System.currentTimeMillis();
        long first = getAppFirstInstallTime();
        // Counts whole 24-hour periods, not calendar days. A first open at 23:00 and now at 01:00
        // the next day is 2h / 24h = 0, giving day 1.
        return (int) ((now - first) / TimeUnit.DAYS.toMillis(1)) + 1;
    }

    public static int getInstallRawDay() {
        // Uses the stored key_net_timestamp instead of the device clock, and returns 1 if that key
        // has never been written.
        long now = StatPrefs.getInstance().getLong("key_net_timestamp", -1);
        if (now < 0) {
            return 1;
        }
        long utc8Offset = TimeUnit.HOURS.toMillis(8);
        long first = getAppFirstInstallTime();

        long nowToDay = now - (now+utc8Offset) % TimeUnit.DAYS.toMillis(1);
        long firstToDay = first - (first + utc8Offset) % TimeUnit.DAYS.toMillis(1);

        // Counts calendar days at UTC+8, starting at 1. The same day as the first open gives 1,
        // and the next calendar day gives 2, however few hours have passed.
        return (int)((nowToDay - firstToDay) / TimeUnit.DAYS.toMillis(1)) + 1;
    }


    public static String getCountry() {
        // The country code of the default locale in lower case, for example "us". It is empty when
        // the locale has no country.
        return Locale.getDefault().getCountry().toLowerCase();
    }

    /**
     * Country of the SIM card, falling back to the locale country.
     */
    public static String getSimCountry(Context context) {
        String sim = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A failure here, for example no telephony service, leaves sim as "" so the locale
            // country is used.
            sim = tm.getSimCountryIso();
        } catch (Exception e) {

        }
        if (sim == null || sim.trim().equals("")) {
            sim = getCountry();
        } else {
            // For a comma-separated value, the first non-blank entry is returned untrimmed:
            // "us,gb" gives "us" and ",gb" gives "gb". "," falls back to the locale. split with
            // limit -1 keeps trailing empty entries, so "us," still has two elements.
            if (sim.contains(",")) {
                String ss[] = sim.split(",", -1);
                if (ss != null && ss.length > 1) {
                    if (ss[0] == null || ss[0].trim().equals("")) {

                        if (ss[1] == null || ss[1].trim().equals("")) {
                            return getCountry();
                        } else {
                            return ss[1];
                        }
                    } else {
                        return ss[0];
                    }
                }
            }
        }
        return sim;
    }

    public static String getAndroidId(Context context) {
        String aid = null;
        // A null context returns null without a lookup.
        if (context != null) {
            aid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return aid;
    }

    /**
     * Does the same pid match as PackageUtil.getCurProcessNameByActivityManager, but without
     * caching, without the cmdline fallback and without catching exceptions. A null process list
     * returns null.
     */
    public static String getProcessName(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();

        if(processInfos == null)
            return null;

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {

            if(processInfo.pid == android.os.Process.myPid()){

                String processName = processInfo.processName;

                if (processName != null) {
                    return processName;
                }

            }

        }

        return null;
    }

    public static int getVersionCode(Context context) {

        // Stays 0 when the app's own package info can't be found.
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }
        return v;
    }

    public static String getVersionName(Context context) {

        String s = "";
        try {
            s = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }
        return s;
    }

    public static String getAppChannel(Context context) {
        // Looks up the meta-data key "Channel" and returns "200" when it is absent.
        return getAppChannel(context, "Channel", "200");
    }


    public static String getAppChannel(Context context, String key, String defValue) {
        String ret = defValue;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                // Scans the keys for an exact match. The value is turned into a string with
                // toString, so an integer meta-data value of 200 becomes "200".
                for (String k : appInfo.metaData.keySet()) {
                    if (k.equals(key)) {
                        ret = appInfo.metaData.get(k).toString();
                        return ret;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
