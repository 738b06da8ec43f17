/*
 * Finds and caches the name of the current process and tests whether it is the app's main process.
 * It also checks whether a package is installed and sends view intents to the Google Play app or
 * to a browser. getCurProcessName tries the ActivityManager list of running processes first, then
 * /proc/<pid>/cmdline, and keeps the result in the static sCurProcess under the class lock.
 * goToMarketOrBrowser tries a Play Store intent only when that package is installed, then falls
 * back to a browser intent. Both launch paths add FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jalmezo.android.stackfallball.reward.StackBallApp;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class PackageUtil {
    public static final String APP_GOOGLEPLAY_PACKAGE_NAME = "com.android.vending";
    public static final String GOOGLE_PLAY_MARKET_PREFIX = "market://details?id=";

    public static final String GOOGLE_PLAY_WEB_MARKEY_PREFIX ="https://play.google.com/store/apps/details?id=";
    /**
     * Set by getCurProcessName. While it stays null, because both lookups failed, every later call
     * runs the lookup again.
     */
    public static String sCurProcess = null;

    public static void shareApp() {
    }


    /**
     * The package name used for the comparison comes from StackBallApp.getInstance(), not from
     * ctx. If the process name can't be found (null), the result is true.
     */
    public static boolean checkAndInitProcessInfo(Context ctx) {
        final String curProcess = getCurProcessName();
        return isMainProcessOfRecorderApplication(StackBallApp.getInstance().getApplicationContext(), curProcess);
    }

    // Cached name of the current process, resolved via ActivityManager or /proc as a fallback
    public static String getCurProcessName() {
        // Holding the class lock means concurrent first callers run the check, the lookup and the
        // store one at a time, so the cache is written consistently.
        synchronized (PackageUtil.class) {
            if (sCurProcess != null) {
                return sCurProcess;
            }
            String name = getCurProcessNameByActivityManager();
            // A null or empty name from ActivityManager sends the lookup to the cmdline file. The
            // cmdline result is cached as it is, even when it is null.
            if (!TextUtils.isEmpty(name)) {
                sCurProcess = name;
                LogUtil.d("PackageUtil", "getCurProcessNameByActivityManager: " + sCurProcess);
            } else {
                name = getProcessNameByCmdLine();
                sCurProcess = name;
                LogUtil.d("PackageUtil", "getProcessNameByCmdLine: " + sCurProcess);
            }
            return sCurProcess;
        }
    }

    /**
     * Returns null when no running process has this pid or when anything throws. A null list from
     * getRunningAppProcesses makes the for-each throw, and that exception is swallowed here too.
     */
    public static String getCurProcessNameByActivityManager() {
        String name = null;
        try {
            Context ctx = AppUtils.getAppContext();
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    name = appProcess.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return name;
    }

    public static String getPhoneDisplayName(Context context) {
        // The locale's name is written in that same locale, so en_US gives "English (United
        // States)".
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getDisplayName(locale);
    }



    // Reads the process name from /proc/<pid>/cmdline
    public static String getProcessNameByCmdLine() {
        BufferedReader cmdlineReader = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the bytes of the file come through
            // one for one.
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid()
                            + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // cmdline holds arguments separated by NUL bytes. read() returns 0 at the first
            // separator and -1 at end of file, so only the first argument, the process name, is
            // kept. For example, "com.x:remote\0" gives "com.x:remote".
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Exception e) {
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached only when opening or reading the file threw.
        return null;
    }


    public static boolean isMainProcess(final Context context, final String curProcName) {
        // A null context or a null name counts as main. Otherwise the names must match exactly, so
        // a process like "pkg:remote" is not main.
        return context == null || curProcName == null || curProcName.equals(context.getPackageName());
    }

    /**
     * Gives the same result as isMainProcess for every input, written as separate branches.
     */
    public static boolean isMainProcessOfRecorderApplication(final Context context, final String curProcName) {
        if (context == null) {
            return true;
        }
        if (curProcName != null) {
            return curProcName.equals(context.getPackageName());
        }
        return true;
    }

    public static boolean isExistGoogleMarket(Context context) {
        return isApplicationExsit(context, APP_GOOGLEPLAY_PACKAGE_NAME);
    }

    public static boolean isApplicationExsit(Context context, String pkg) {
        boolean bReturn = false;
        // Null arguments count as not installed.
        if ((context == null) || (pkg == null)) {
            return bReturn;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find. Any
            // exception here is read as "not installed".
            packageManager.getPackageInfo(pkg, 0);
            bReturn = true;
        } catch (Exception e) {
            bReturn = false;
        }

        return bReturn;
    }

    /**
     * Opens the given URL in a browser.
     */
    public static boolean goToBrowser(final Context context, final String url) {
        // A null or empty URL returns false without trying to start anything.
        if (url == null || url.equals("")) {
            return false;
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK. Note that setFlags replaces any flags the intent already has
        // rather than adding to them.
        if (context instanceof Activity) {
    	    try {
    	        context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Tries the Google Play URL first and falls back to the browser URL.
     */
    public static boolean goToMarketOrBrowser(final Context context, final String googleMarketURL, final String otherURL) {
        boolean opened = false;
        // The Play Store URL is tried only when the Play Store package is installed. An empty URL
        // or a failed launch falls through to the browser with otherURL.
        if (isExistGoogleMarket(context)) {
            opened = gotoMarketForAPK(context, googleMarketURL);
        }
        if (!opened) {
            opened = goToBrowser(context, otherURL);
        }
        return opened;

    }

    /**
     * Returns true only when startActivity did not throw. A null or empty path is refused before
     * any launch is tried.
     */
    public static boolean gotoMarketForAPK(final Context context, final String webPath) {
        if (webPath == null || webPath.equals("")) {
            return false;
        }

        try {
            gotoMarketThrowException(context, webPath);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the given URL in the Google Play app.
     *
     * @throws ActivityNotFoundException
     */
    public static void gotoMarketThrowException(final Context context, final String webPath) throws ActivityNotFoundException {
        final Uri uri = Uri.parse(webPath);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits resolution to the Play Store app. If that app can't handle the URI,
        // startActivity throws ActivityNotFoundException instead of opening some other handler.
        intent.setPackage(APP_GOOGLEPLAY_PACKAGE_NAME);

        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
