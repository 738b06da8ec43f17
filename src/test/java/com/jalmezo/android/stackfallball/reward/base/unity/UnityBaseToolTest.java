/*
 * Checks that UnityBaseTool answers the attribution fields from StatPrefs, reports the app
 * version, derives install days from the first-open time, and returns the stored net timestamp
 * advanced by the local time that has passed since it was stored.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class UnityBaseToolTest extends AppTestBase {

    @Test
    public void answersFromPrefsManifestAndNetTime() {
        StatPrefs prefs = StatPrefs.getInstance();
        prefs.putString("shot_ms", "googleadwords_int");
        prefs.putString("shot_adc", "spring_campaign");
        prefs.putString("shot_ad_set_id", "set_7");
        assertEquals("googleadwords_int", UnityBaseTool.mediaSource());
        assertEquals("spring_campaign", UnityBaseTool.adCampaign());
        assertEquals("set_7", UnityBaseTool.adSet());
        assertEquals(5, UnityBaseTool.appVersion());

        // Three days and a minute ago gives 4, since install days count the first day as 1.
        prefs.putLong("key_first_open_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - 60_000);
        assertEquals(4, UnityBaseTool.installDays());

        // Net time 1,000,000 stored 50 s ago on the local clock.
        prefs.putLong("key_net_timestamp", 1_000_000L);
        long local = System.currentTimeMillis() - 50_000;
        prefs.putLong("key_local_timestamp", local);
        long netTime = UnityTool.getNetTimeStamp();
        // The result is 1,000,000 plus at least the 50,000 ms elapsed since the stored local time,
        // so it is at least 1,050,000 and at most 1,000,000 plus the elapsed time measured now.
        assertTrue(netTime >= 1_050_000L && netTime <= 1_000_000L + System.currentTimeMillis() - local);
    }
}
