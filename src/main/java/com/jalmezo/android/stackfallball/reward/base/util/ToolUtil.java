/*
 * Loose helpers: shortening an ad network class name to a lowercase source key, resolving
 * drawables by name, abbreviating large numbers with an "M" suffix, and fetching server time. It
 * also covers building a masked random phone string, checking whether a package is installed and
 * opening a URL in an external viewer. getNetTime is the only one with shared state: it writes
 * local and network timestamps to StatPrefs from a background task.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.stat.prefs.StatPrefs;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;

public class ToolUtil {

    /**
     * Lowercases the name and returns the first key it contains, checked in the order below, so a
     * name containing two keys returns the earlier one; empty or null input returns "".
     */
    public static String extractSourceName(String allName) {
        if (TextUtils.isEmpty(allName)) {
            return "";
        }

        String allLower = allName.toLowerCase();
        LogUtil.e("allLower:"+allLower);

        if (allLower.contains("facebook")) {
            return "facebook";
        }
        if (allLower.contains("applovin")) {
            return "applovin";
        }
        if (allLower.contains("bytedance")) {
            return "bytedance";
        }
        if (allLower.contains("google")) {
            return "google";
        }
        if (allLower.contains("ironsource")) {
            return "ironsource";
        }
        if (allLower.contains("mintegral")) {
            return "mintegral";
        }
        if (allLower.contains("snapchat")) {
            return "snapchat";
        }
        if (allLower.contains("unity")) {
            return "unity";
        }
        if (allLower.contains("pangle")) {
            return "pangle";
        }

        // "com.mopub" is removed first so that only a later occurrence of "mopub" matches;
        // otherwise the lowercased name minus that prefix is returned, e.g. "com.mopub.abc" gives
        // ".abc".
        String newName = allLower.replace("com.mopub","") ;
        if (newName.contains("mopub")) {
            return "mopub";
        }
        return newName;
    }

    public static int getDrawableRes(Context context, String pName)
    {
        try {
            String packageName = context.getPackageName(); // 获取包名
            // getIdentifier returns 0 when no drawable has that name; -1 comes only from an
            // exception.
            return context.getResources().getIdentifier(pName, "drawable", packageName);
        } catch (Exception mE) {
            return -1;
        }
    }

    public static String formatNumNoDigitFloor(int num) {
        if (num > 1000000)//百万
        {
            // Floors to one decimal: 2,345,678 gives 2 + 3/10f = 2.3, so "2.3M"; 2,000,001 gives
            // "2.0M". Exactly 1,000,000 is not greater and goes to the other branch.
            return (num / 1000000 + (num % 1000000) / 100000 / 10f) + "M";
        }
        else
        {
            return DecimalFormatUtils.parseToNoDigitFloor(num);
        }

    }
    public static String formatNumTwoDigitFloor(float num) {
        if (num > 1000000f)//百万
        {
            // Also floors to one decimal in the millions branch: 2,345,678f gives 2 + 0.3 =
            // "2.3M".
            return ((int) (num / 1000000f) + (int) ((num % 1000000f) / 100000f) / 10f) + "M";
        } else {
            return DecimalFormatUtils.parseToTwoDigit(num);
        }
    }


    public static void getNetTime(){
        // Local time is stored before the request and again in finally, so the stored local
        // timestamp is refreshed on both success and failure while the network one changes only on
        // success.
        StatPrefs.getInstance().putLong("key_local_timestamp", System.currentTimeMillis());
        TaskManager.execAsyncTask(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty("time.server.url", "http://time1.google.com"));
                    URLConnection uc = url.openConnection();
                    uc.connect();
                    // getDate reads the response Date header and returns 0 when it is missing,
                    // which is then stored as is.
                    long date = uc.getDate();
                    StatPrefs.getInstance().putLong("key_net_timestamp", date);
                    LogUtil.e("nettime", "" + date);
                } catch (Exception mE) {
                    mE.printStackTrace();
                } finally {
                    StatPrefs.getInstance().putLong("key_local_timestamp", System.currentTimeMillis());
                }
            }
        });


    }


    /**
     * Builds a three-digit prefix from the fixed list, four asterisks, then a number from 1 to
     * 9999 padded to four digits; 7 becomes "0007", e.g. "150****0007", and "0000" never appears.
     */
    public static String getRamdomPhone() {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        int index = rand.nextInt(3);
        int[] phoneQian = {130, 150, 180};
        sb.append(phoneQian[index]);
        sb.append("****");
        int mi = 1 + rand.nextInt(9999);
        if (mi < 10) {
            sb.append("000");
        } else if (mi < 100) {
            sb.append("00");
        } else if (mi < 1000) {
            sb.append("0");
        }
        sb.append(mi);
        return sb.toString();
    }




    /**
     * Returns true only when package info is found; a missing package or any other Throwable
     * leaves false, and the result is logged in finally.
     */
    public static boolean isInstall(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean ret = false;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            ret = info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure is reported as not installed
        } finally {
            LogUtil.e("isInstall : " + ret);
        }
        return ret;
    }

    public static <T> boolean isEmpty(List<T> list) {
        return (list == null || list.size() == 0);
    }

    /**
     * 跳转到浏览器
     *
     * @param context   用于跳转的上下文
     * @param targetUrl 跳转的网址
     */
    public static void showPrivacyPolicy(Context context, String targetUrl) {
        Uri uri = Uri.parse(targetUrl);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context; a failure to start, e.g. no app to handle the URL, is caught and printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
