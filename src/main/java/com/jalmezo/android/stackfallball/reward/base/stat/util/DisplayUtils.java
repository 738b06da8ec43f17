/*
 * Static helpers that each read the given context's DisplayMetrics afresh and convert or report
 * screen sizes; no value is cached.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.util;

// Screen measurements for stats and dialogs, from the context's display metrics.

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the cast to round to the nearest pixel: 3 dp at density 2.625 is 7.875,
        // plus 0.5 is 8.375, cast to 8.
        return (int) (dp * density + 0.5f);
    }

    public static int dpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The screen diagonal in inches.
     */
    public static Double getScreenInch(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Physical inches per axis come from pixels over that axis's dpi: 1080 px at 420 xdpi is
        // about 2.57 in.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        // The diagonal follows from the two sides: with 1920 px at 420 ydpi (about 4.57 in), the
        // result is about 5.25 in.
        return Math.sqrt(w * w + h * h);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "WxH" in pixels, e.g. "1080x1920".
     */
    public static String screenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
