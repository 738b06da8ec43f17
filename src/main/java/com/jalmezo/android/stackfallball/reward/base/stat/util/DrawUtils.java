package com.jalmezo.android.stackfallball.reward.base.stat.util;

// Dp-to-pixel helper for callers without a context (system density).

import android.content.res.Resources;

public class DrawUtils {

    public static int dip2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
