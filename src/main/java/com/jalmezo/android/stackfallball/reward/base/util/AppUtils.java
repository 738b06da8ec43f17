/*
 * Static helpers for the rest of the app: PackageManager lookups about installed packages (icon,
 * label, version, system, stopped or input-method status), intents that open the Play Store or a
 * browser, device facts (Android ID, locale, time zone, network state), a click debounce and a
 * synthetic tap. Store navigation runs from goToGooglePlay() through the URL-rewriting overload to
 * the three-argument one, which tries the Play app and falls back to the browser. gotoDownload
 * instead checks isMarketExist and then calls gotoMarket or gotoBrowser. The only shared mutable
 * state is sLastClickTime, which isFastDoubleClick reads and writes without locking.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jalmezo.android.stackfallball.reward.StackBallApp;
import com.jalmezo.android.stackfallball.reward.base.stat.util.PackageUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Holds the wall-clock millis of the last click that isFastDoubleClick let through. It starts
     * at 0, so the first call sees a gap far over 500 ms and is not treated as a double click.
     */
    public static long sLastClickTime;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Stays null when context is null, so callers must handle a null ID.
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static Application getApp() {
        return StackBallApp.getInstance();
    }

    public static Context getAppContext() {
        return StackBallApp.getAppContext();
    }

    /**
     * 根据包名获取应用的图标
     * @param context
     * @param packageName
     */
    public static Drawable getAppIconByPkgName(Context context, String packageName) {
        // Returns null when the package is not installed; the NameNotFoundException is only
        // printed.
        Drawable drawable = null;
        PackageManager pm = context.getPackageManager();
        try {
            drawable = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 根据包名获取应用的名称
     * @param context
     * @param packageName
     */
    public static String getAppNameByPkgName(Context context, String packageName) {
        // Returns null for an unknown package instead of throwing.
        String name = null;
        PackageManager pm = context.getPackageManager();
        try {
            name = pm.getApplicationLabel(
                    pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA))
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getApplicationName(Context context, String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // An unknown package leaves applicationInfo null, and the method then returns null rather
        // than a label.
        String applicationName = applicationInfo == null ? null
                : (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Finds this process's name by matching its own pid in the running-process list. It returns ""
     * when there is no match or when any exception occurs, for example a null ActivityManager.
     */
    public static String getCurrProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static List<String> getInstalledApp(Context context) {
        // Collects package names in the order PackageManager returns them; flags 0 loads only
        // basic package info.
        List<String> pkgs = new ArrayList<>();
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        int size = packageInfoList.size();
        for (int index = 0; index < size; index++) {
            String pkgName = packageInfoList.get(index).packageName;
            pkgs.add(pkgName);
        }
        return pkgs;
    }

    public static int getInstalledAppSize(Context context) {
        // Counts only apps whose FLAG_SYSTEM bit is clear. Updated system apps still carry
        // FLAG_SYSTEM, so they are not counted.
        int size = 0;
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ApplicationInfo> applicationInfos =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : applicationInfos) {
            if (!isSystemApp(appInfo)) {
                size++;
            }
        }
        return size;
    }

    /**
     * Returns the local language
     */
    public static String getLanguage() {
        // This default is returned only if the Locale calls throw.
        String res = "zh-CN";
        try {
            Locale l = Locale.getDefault();
            String language = l.getLanguage();
            String country = l.getCountry();
            // Joins language and country with a dash: en_US gives "en-US", and a locale with no
            // country, such as plain "en", gives "en-".
            res = String.format("%s-%s", language, country);
        } catch (Throwable e) {
        }
        return res;
    }

    /**
     * 检查桌面应用
     */
    public static List<String> getLauncherApp(Context context) {
        // Lists the package of every activity that answers MAIN with the HOME category. A package
        // with several such activities appears once per activity, and each entry is also printed
        // to stdout.
        List<String> appPkgs = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            appPkgs.add(resolveInfo.activityInfo.packageName);
            System.out.println("属于桌面的应用:" + resolveInfo.activityInfo.packageName);
        }
        return appPkgs;
    }

    public static int getTimeZone() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is the raw zone offset in milliseconds and leaves out daylight saving.
        int offset = cal.get(Calendar.ZONE_OFFSET);
        // Integer division truncates toward zero: +5:30 is 19,800,000 ms and gives 5, and -3:30
        // gives -3.
        int timeZone = offset / 60 / 60 / 1000;
        return timeZone;
    }

    public static String getVersionCode() {
        return String.valueOf(getVersionCodeInt());
    }

    public static int getVersionCodeInt() {
        // Fixed value, independent of the installed package; getVersionCode(Context) reads the
        // real versionCode from PackageManager.
        return 5;
    }

    public static int getVersionCodeByPkgName(Context context, String pkgName) {
        // Stays 0 for a null pkgName or an unknown package. That failure is logged through
        // LogUtil.i, which prints only when logging is enabled.
        int versionCode = 0;
        if (pkgName != null) {
            PackageManager packageManager = context.getPackageManager();
            // 0代表是获取版本信息
            PackageInfo packInfo = null;
            int flags = 0;
            try {
                packInfo = packageManager.getPackageInfo(pkgName, flags);
                versionCode = packInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.i("AppUtils", "getVersionCodeByPkgName=" + pkgName + " has " + e.getMessage());
            }

        }
        return versionCode;
    }

    /**
     * 获取当前包名的 versionName
     *
     * @param pkgName
     */
    public static String getVersionNameByPkgName(Context context, String pkgName) {
        // Returned unchanged for a null pkgName or a package that is not installed.
        String versionName = "0.0";
        if (pkgName != null) {
            PackageManager packageManager = context.getPackageManager();
            // 0代表是获取版本信息
            PackageInfo packInfo = null;
            int flags = 0;
            try {
                packInfo = packageManager.getPackageInfo(pkgName, flags);
                versionName = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

        }
        return versionName;
    }

    public static String getVersionName() {
        // Fixed string, not read from PackageManager.
        return "1.0.4";
    }

    public static Activity getWeakActivity(boolean isUnity) {
        if (isUnity){
            return StackBallApp.getUnityActivity();
        } else {
            return StackBallApp.getTopActivity();
        }
    }

    public static boolean gotoBrowser(Context context, String url) {
        // Returns true only if startActivity did not throw; a null url returns false at once.
        boolean ret = false;
        if (url == null) {
            return ret;
        }
        Uri uri = Uri.parse(url);

        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context may be the application context rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static void gotoDownload(Context context, String url) {
        if (isMarketExist(context)) {
            // Drops the first 46 characters of url and uses the rest as the package id. A url
            // shorter than 46 characters throws StringIndexOutOfBoundsException before any intent
            // is built.
            String pname = url.substring(46);
            gotoMarket(context, "market://details?id=" + pname);
        } else {
            gotoBrowser(context, url);
        }
    }

    public static void goToGooglePlay() {
        // Builds the https Play Store page for this app's own package and hands it to the
        // two-argument overload.
        Context ctx = getAppContext();
        String pname = ctx.getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + pname;
        goToGooglePlay(ctx, url);
    }

    public static void goToGooglePlay(Context context, String url) {
        if (url.contains("market://")) {
            url = url.replace("market://", "https://play.google.com/store/apps/");
        }
        goToGooglePlay(context, url, url);
    }

    public static boolean gotoMarket(Context context, String uri) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the intent to the Play Store package makes startActivity throw if that app is
        // absent. gotoMarket then returns false and does not fall back to a browser.
        it.setPackage("com.android.vending");
        if (context instanceof Activity) {
            // setFlags replaces all flags. From an Activity, NO_HISTORY keeps the store page out
            // of the back stack; any other context needs NEW_TASK to start an activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } else {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean ret = false;
        try {
            context.startActivity(it);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 判断页面是否时栈顶页面
     *
     * @param activityClass
     * @param paramContext
     */
    public static boolean isActivityTop(Class activityClass, Context paramContext) {
        String str = "";
        ActivityManager am = (ActivityManager) paramContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            // Takes the top activity of the most recent task and compares its fully qualified
            // class name. If the ActivityManager is null, str stays "" and the result is false.
            str = am.getRunningTasks(1).get(0).topActivity
                    .getClassName();
        }
        return str.equals(activityClass.getName());
    }

    /**
     * 应用是否存在
     *
     * @param context
     * @param pkgName
     */
    public static boolean isAppExist(Context context, String pkgName) {
        boolean ret = false;
        if ((context != null) && (pkgName != null)) {
            try {
                PackageManager pm = context.getPackageManager();
                // Existence means only that getPackageInfo did not throw. The flag just chooses
                // what extra data is loaded, and any exception counts as "not installed".
                pm.getPackageInfo(pkgName, PackageManager.GET_SHARED_LIBRARY_FILES);
                ret = true;
            } catch (Exception e) {
            }
        }
        return ret;
    }

    public static boolean isAppStop(ApplicationInfo appInfo) {
        // FLAG_STOPPED is set by the system for packages that were force-stopped or never
        // launched.
        return ((appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean isAppStop(Context context, String packageName) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(packageName, 0);
            return isAppStop(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup, such as an unknown package, reports the app as stopped.
        return true;
    }

    /**
     * 快速点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: an accepted click at 1000 and a call at 1300 give a gap of 300, which returns
        // true and leaves sLastClickTime at 1000. Every tap within 500 ms of the last accepted one
        // is rejected, and a zero or negative gap counts as a new click.
        long timeD = time - sLastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * 是否是输入法
     *
     * @param context
     * @param pkgName
     */
    public static boolean isInputMethodApp(Context context, String pkgName) {

        PackageManager pkgMng = context.getPackageManager();
        try {
            // An app counts as an input method if any of its services is protected by
            // BIND_INPUT_METHOD, the permission the system requires on IME services. An unknown
            // package or any exception yields false.
            PackageInfo pkgInfo = pkgMng.getPackageInfo(pkgName,
                    PackageManager.GET_SERVICES);
            if (pkgInfo != null) {
                ServiceInfo[] serviceInfo = pkgInfo.services;
                if (serviceInfo != null) {
                    for (ServiceInfo info : serviceInfo) {
                        if ((info.permission != null)
                                && info.permission
                                .equals(android.Manifest.permission.BIND_INPUT_METHOD)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMarketExist(Context context) {
        // Checks only that the Play Store package is installed. The three-argument goToGooglePlay
        // asks PackageUtil.isExistGoogleMarket instead.
        String marketPackage = "com.android.vending";
        return isAppExist(context, marketPackage);
    }

    public static boolean isNetworkOK() {
        boolean ret = false;
        // Returns true only when there is an active network and it reports connected. Only
        // NoSuchFieldError is caught, so any other exception reaches the caller.
        try {
            Context context = AppUtils.getAppContext();
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo info = conn.getActiveNetworkInfo();
                if ((info != null) && info.isConnected()) {
                    ret = true;
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 是phone
     *
     * @param boards
     */
    public static boolean isPhone(String[] boards) {
        if (android.os.Build.BOARD == null) {
            return false;
        }
        // boards must be non-null. A null entry just fails to match, because equals(null) is
        // false.
        for (String str : boards) {
            if (android.os.Build.BOARD.equals(str)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSystemApp(ApplicationInfo appInfo) {
        // True for preinstalled apps, including ones updated since.
        return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static boolean isSystemApp(Context context, String packageName) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(packageName, 0);
            return isSystemApp(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup makes an unknown package count as a system app.
        return true;
    }

    public static void setSimulateClick(View view, float x, float y) {
        // Both events carry the same timestamp, so the tap has zero duration. x and y are in the
        // view's own coordinates, and the up event lands one pixel lower.
        long uptimeMillis = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                MotionEvent.ACTION_UP, x, y + 1.0f, 0);
        view.dispatchTouchEvent(downEvent);
        view.dispatchTouchEvent(upEvent);
        // Recycled right after dispatch, so the view must not keep references to these events.
        downEvent.recycle();
        upEvent.recycle();
    }

    public static void goToGooglePlay(Context context, String urlGoogelPlay,
                                       String url) {
        // Opens urlGoogelPlay in the Play app when PackageUtil reports it installed and the URL is
        // non-empty; otherwise it opens url in a browser. If starting the Play app throws, the
        // error is only printed and no browser fallback runs.
        boolean hasInstalledGoogle = PackageUtil.isExistGoogleMarket(context);
        boolean isUrlEmpty = TextUtils.isEmpty(urlGoogelPlay);
        if (hasInstalledGoogle && !isUrlEmpty) {
            Uri uri = Uri.parse(urlGoogelPlay);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(url)) {
            gotoBrowser(context, url);
        }
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Reads this app's own installed versionCode and returns 0 if the lookup fails. Unlike
            // getVersionCodeInt, the value is not hard-coded.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        return versionCode;
    }
}
