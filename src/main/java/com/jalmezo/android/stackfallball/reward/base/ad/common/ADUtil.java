package com.jalmezo.android.stackfallball.reward.base.ad.common;

// Guard against logging the same ad request/show/close twice in quick succession.

import java.util.HashMap;

public class ADUtil {

    /**
     * Same window as AppUtils.isFastDoubleClick.
     */
    public static final long FAST_CLICK_INTERVAL = 500;

    public static HashMap<String, Long> sLastRequestTime = new HashMap<>();
    public static HashMap<String, Long> sLastShowTime = new HashMap<>();
    public static HashMap<String, Long> sLastCloseTime = new HashMap<>();

    public static boolean isNotFastRequestAdDoubleClick(String entrance) {
        return isNotFast(sLastRequestTime, entrance);
    }

    public static boolean isNotFastShowAdDoubleClick(String entrance) {
        return isNotFast(sLastShowTime, entrance);
    }

    public static boolean isNotFastCloseAdDoubleClick(String entrance) {
        return isNotFast(sLastCloseTime, entrance);
    }

    /**
     * False when the same action for the same entrance came less than 500 ms ago; otherwise the
     * time is recorded and true is returned.
     */
    public static synchronized boolean isNotFast(HashMap<String, Long> lastTimes, String entrance) {
        long time = System.currentTimeMillis();
        Long last = lastTimes.get(entrance);
        if (last != null) {
            long timeD = time - last;
            if (0 <= timeD && timeD < FAST_CLICK_INTERVAL) {
                return false;
            }
        }
        lastTimes.put(entrance, time);
        return true;
    }
}
