package com.jalmezo.android.stackfallball.reward.base.stat.util;

// Device facts for stats (android id, language, MAC, network), handing on to AppUtils/StatAppUtil.

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;

import java.net.NetworkInterface;

public class Machine {

    public static String getRawAndroidId() {
        return StatAppUtil.getAndroidId(AppUtils.getAppContext());
    }

    public static String getAndroidId(Context context) {
        return AppUtils.getAndroidId(context);
    }

    /**
     * "language-COUNTRY" of the default locale, e.g. "en-US".
     */
    public static String getLanguage(Context context) {
        return AppUtils.getLanguage();
    }

    /**
     * The wlan0 hardware address as aa:bb:cc:dd:ee:ff, or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The ConnectivityManager type of the active network (e.g. TYPE_WIFI, TYPE_MOBILE), -1 when none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                return info.getType();
            }
        }
        return -1;
    }

    public static boolean isNetworkOK(Context context) {
        return AppUtils.isNetworkOK();
    }
}
