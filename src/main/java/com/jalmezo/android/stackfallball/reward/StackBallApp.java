/*
 * Application start-up. onCreate first fills the static instance, context and main-thread Handler
 * that other code reads through the static getters. It then registers activity callbacks that keep
 * weak references to the last resumed activity and to the Unity player activity. After a
 * first-install check, the rest of the start (AppStarter, the attribution tracker and delayed
 * check, the shot and ad config) runs only when PackageUtil.checkAndInitProcessInfo returns true.
 * The current process name is passed to AppStarter.
 */
package com.jalmezo.android.stackfallball.reward;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigManager;
import com.jalmezo.android.stackfallball.reward.base.netConfig.ShotManager;
import com.jalmezo.android.stackfallball.reward.base.stat.util.PackageUtil;
import com.unity3d.player.UnityPlayerActivity;

import app.startup.AppStarter;
import app.stat.prefs.StatPrefs;
import attribution.AttributionManager;

import java.lang.ref.WeakReference;

/**
 * 应用入口：先设置全局 context 与主线程 Handler，再启动统计、归因、开关配置与主服务
 */
public class StackBallApp extends Application {

    public static StackBallApp instance;
    public static Context context;
    /**
     * Null until onCreate runs, so TaskManager's posts to it fail if they come before then.
     */
    public static Handler mainHandler;

    /**
     * Weak, so holding an activity here does not keep it from being collected; the getters then
     * return null.
     */
    public static WeakReference<Activity> topActivity;
    public static WeakReference<Activity> unityActivity;

    public static StackBallApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static Activity getUnityActivity() {
        return unityActivity == null ? null : unityActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LogUtil reads app_name through this context when it loads, so these come first.
        instance = this;
        context = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only UnityPlayerActivity instances, subclasses included, are kept; a later one
                // replaces an earlier one.
                if (activity instanceof UnityPlayerActivity) {
                    unityActivity = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set on every resume and not cleared on pause, so it holds the last activity
                // resumed.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one still held, so destroying an
                // older activity leaves a newer one in place.
                if (getTopActivity() == activity) {
                    topActivity = null;
                }
                if (getUnityActivity() == activity) {
                    unityActivity = null;
                }
            }
        });

        // Runs in every process, before the process check below.
        StatPrefs.getInstance().checkFirstInstall();

        // Everything after this runs only in processes for which checkAndInitProcessInfo returns
        // true.
        if (PackageUtil.checkAndInitProcessInfo(this)) {
            new AppStarter(this).start(PackageUtil.getCurProcessName());

            AttributionManager.initTracker();
            AttributionManager.startDelayedCheck();

            ShotManager.getInstance().startShot();
            AdConfigManager.getInstance().adConfig();
        }
    }
}
