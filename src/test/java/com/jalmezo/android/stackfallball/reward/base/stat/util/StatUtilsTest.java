/*
 * Checks StatAppUtil's day arithmetic in UTC+8 and its SIM country fallback, then PackageUtil's
 * main-process check and its choice between the Play store and a browser. The day checks use fixed
 * UTC instants built by at, stored in StatPrefs where the util reads them. The package checks
 * change Robolectric's package manager and read the started intents back from the shadow
 * application.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.time.Instant;
import java.util.Locale;

import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class StatUtilsTest extends AppTestBase {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = Duration.ofDays(1).toMillis();

    /**
     * Parses an ISO-8601 UTC instant such as 2024-01-01T16:00:00Z into epoch milliseconds.
     */
    private static long at(String utc) {
        return Instant.parse(utc).toEpochMilli();
    }

    @Test
    public void statAppUtilCountsUtcPlus8Days() {
        // 16:00 UTC is midnight in UTC+8
        assertTrue(StatAppUtil.isDiffDayForSign(at("2024-01-01T16:01:00Z"), at("2024-01-01T15:59:00Z")));
        // These instants are almost 24 hours apart, yet both fall on 2 January in UTC+8, from
        // 00:01 to 23:59.
        assertFalse(StatAppUtil.isDiffDayForSign(at("2024-01-02T15:59:00Z"), at("2024-01-01T16:01:00Z")));

        StatPrefs prefs = StatPrefs.getInstance();
        // Without a stored net time the raw install day reads as 1.
        prefs.prefs.edit().remove("key_net_timestamp").commit();
        assertEquals(1, StatAppUtil.getInstallRawDay());
        // A first open at 23:59 and a net time of 00:01 the next day, both in UTC+8, count as day
        // 2, because days are counted by date rather than by elapsed 24 hours.
        prefs.putLong("key_first_open_time", at("2024-01-01T15:59:00Z"));
        prefs.putLong("key_net_timestamp", at("2024-01-01T16:01:00Z"));
        assertEquals(2, StatAppUtil.getInstallRawDay());

        long now = System.currentTimeMillis();
        // Opened exactly one day ago counts as second-day retention; opened today or two days ago
        // does not.
        prefs.putLong("key_first_open_time", now - DAY);
        assertTrue(StatAppUtil.isSecRetention());
        prefs.putLong("key_first_open_time", now);
        assertFalse(StatAppUtil.isSecRetention());
        prefs.putLong("key_first_open_time", now - 2 * DAY);
        assertFalse(StatAppUtil.isSecRetention());
    }

    @Test
    public void simCountryTakesTheFirstNonBlankEntry() {
        Application app = RuntimeEnvironment.getApplication();
        String locale = Locale.getDefault().getCountry().toLowerCase();
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // Each pair is the SIM country string and the expected result. The result is the first
        // non-blank comma-separated entry, or else the default locale's country in lower case; for
        // example, ",ca" gives ca, while " ," falls back to the locale.
        String[][] cases = {{"us,ca", "us"}, {",ca", "ca"}, {" ,", locale}, {"us,", "us"}, {"", locale}, {"fr", "fr"}};
        for (String[] c : cases) {
            shadowOf(tm).setSimCountryIso(c[0]);
            // The input string doubles as the failure message.
            assertEquals(c[0], c[1], StatAppUtil.getSimCountry(app));
        }
    }

    @Test
    public void packageUtilProcessMarketAndBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // The app's own package name is its main process, a name with a :push suffix is not, and a
        // null name also counts as the main process.
        assertTrue(PackageUtil.isMainProcessOfRecorderApplication(app, pkg));
        assertFalse(PackageUtil.isMainProcessOfRecorderApplication(app, pkg + ":push"));
        assertTrue(PackageUtil.isMainProcessOfRecorderApplication(app, null));

        String market = "market://details?id=" + pkg;
        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        ShadowApplication shadowApp = shadowOf(app);
        // Robolectric has no Play package installed, so the web URL is opened instead, as a
        // browsable intent started in a new task.
        assertFalse(PackageUtil.isExistGoogleMarket(app));
        assertTrue(PackageUtil.goToMarketOrBrowser(app, market, web));
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(Uri.parse(web), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Installing a package under the Play store's name sends the market URL to that package.
        PackageInfo play = new PackageInfo();
        play.packageName = PackageUtil.APP_GOOGLEPLAY_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(play);
        assertTrue(PackageUtil.isExistGoogleMarket(app));
        assertTrue(PackageUtil.goToMarketOrBrowser(app, market, web));
        started = shadowApp.getNextStartedActivity();
        assertEquals(Uri.parse(market), started.getData());
        assertEquals(PackageUtil.APP_GOOGLEPLAY_PACKAGE_NAME, started.getPackage());

        // Play installed but nothing answers its intent: the browser opens
        shadowApp.checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addCategory(Intent.CATEGORY_DEFAULT)
                .addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        assertTrue(PackageUtil.goToMarketOrBrowser(app, market, web));
        assertEquals(Uri.parse(web), shadowApp.getNextStartedActivity().getData());
        assertNull(shadowApp.getNextStartedActivity());
    }
}
