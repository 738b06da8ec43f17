/*
 * Thin wrappers around android.util.Log that print only while the static sIsLogEnable switch is
 * true. Overloads without a tag use the app name as the tag, and that name is read from resources
 * when the class is first loaded.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.text.TextUtils;
import android.util.Log;

import com.jalmezo.android.stackfallball.reward.R;

public class LogUtil {
    /**
     * Evaluated at class initialization, so AppUtils.getAppContext() must already return a context
     * when LogUtil is first touched; otherwise class loading fails.
     */
    public static final String APP_NAME = AppUtils.getAppContext().getString(R.string.app_name);
    public static final String APP_TAG = APP_NAME;
    /**
     * False by default, so every logging call does nothing until some code sets this to true.
     */
    public static boolean sIsLogEnable = false;

    public static boolean isShowLog() {
        return sIsLogEnable;
    }

    public static void d(String msg) {
        d(APP_TAG, msg);
    }

    public static void i(String msg) {
        if (sIsLogEnable) {
            Log.i(APP_TAG, msg);
        }
    }

    public static void w(String msg) {
        if (sIsLogEnable) {
            Log.w(APP_TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sIsLogEnable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg, Throwable e) {
        if (sIsLogEnable) {
            Log.e(APP_TAG, msg, e);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsLogEnable) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sIsLogEnable) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (sIsLogEnable) {
            Log.e(APP_TAG, msg);
        }
    }

    /**
     * Empty messages are not logged.
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (sIsLogEnable) {
            if (TextUtils.isEmpty(msg)) return;
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (sIsLogEnable) {
            Log.e(tag, msg, e);
        }
    }

}
