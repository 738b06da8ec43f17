/*
 * Checks the date, number-format, string and app helpers in this package against fixed inputs.
 * Dates are built by date() in the default time zone, with a 1-based month. Cases near midnight,
 * at year ends, in leap years and across a daylight-saving change show that the day counts follow
 * calendar days rather than elapsed 24-hour spans. One test switches the default time zone and
 * restores it in a finally block. The click test writes AppUtils.sLastClickTime directly, to put
 * the last click inside or outside the double-click window.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import support.AppTestBase;

public class UtilsTest extends AppTestBase {

    /**
     * GregorianCalendar months start at 0, so the month is shifted down by one.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    @Test
    public void timeUtilsCountCalendarDaysAndMondayWeeks() {
        // Two minutes apart across midnight count as one day, so calcDayOffset compares calendar
        // dates, not elapsed time.
        assertEquals(1, TimeUtils.calcDayOffset(date(2019, 12, 31, 23, 59), date(2020, 1, 1, 0, 1)));
        assertEquals(1, TimeUtils.calcDayOffset(date(2020, 12, 31, 0, 0), date(2021, 1, 1, 23, 0)));
        // March 2000 to March 2002 contains no 29 February, so 365 + 365 = 730 days; 1900 is not a
        // leap year, so that year has 365 days.
        assertEquals(730, TimeUtils.calcDayOffset(date(2000, 3, 1, 0, 0), date(2002, 3, 1, 0, 0)));
        assertEquals(365, TimeUtils.calcDayOffset(date(1900, 1, 1, 0, 0), date(1901, 1, 1, 0, 0)));
        // A later first date gives a negative offset, even when the two are only an hour apart
        // across midnight.
        assertEquals(-1, TimeUtils.calcDayOffset(date(2021, 5, 2, 0, 0), date(2021, 5, 1, 23, 0)));
        assertEquals(-1, TimeUtils.calcDayOffset(date(2025, 1, 1, 0, 0), date(2024, 12, 31, 0, 0)));

        // 2024-01-01 is a Monday
        assertEquals(1, TimeUtils.calcWeekOffset(date(2024, 1, 7, 0, 0), date(2024, 1, 8, 0, 0)));
        // With the 1st through the 7th in one week and Sunday the 7th and Monday the 8th in
        // different weeks, weeks start on Monday.
        assertEquals(0, TimeUtils.calcWeekOffset(date(2024, 1, 1, 0, 0), date(2024, 1, 7, 0, 0)));
        assertEquals(-1, TimeUtils.calcWeekOffset(date(2024, 1, 8, 0, 0), date(2024, 1, 7, 0, 0)));

        // isSameDay takes millisecond values: two minutes apart across midnight are different
        // days.
        assertFalse(TimeUtils.isSameDay(date(2024, 1, 1, 23, 59).getTime(), date(2024, 1, 2, 0, 1).getTime()));
        assertTrue(TimeUtils.isSameDay(date(2024, 1, 2, 0, 1).getTime(), date(2024, 1, 2, 23, 59).getTime()));
        // The later date comes first and calendar days are still counted: from 23:59 on the 1st to
        // 00:01 on the 3rd gives 2.
        assertEquals(2, TimeUtils.getTimeDistance(date(2024, 1, 3, 0, 1), date(2024, 1, 1, 23, 59)));

        // The year change between 31 December and 1 January still counts as one day.
        assertEquals(1, TimeUtils.getDayInterval(date(2024, 12, 31, 0, 0).getTime(), date(2025, 1, 1, 0, 0).getTime()));
        assertFalse(TimeUtils.isSameWeek(date(2024, 12, 30, 0, 0).getTime(), date(2024, 1, 2, 0, 0).getTime()));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); // clocks go forward on 2024-03-10
        try {
            // On this date the day is only 23 hours long, so noon to noon the next day must still
            // count as different days.
            assertFalse(TimeUtils.isSameDay(date(2024, 3, 10, 12, 0), date(2024, 3, 11, 12, 0)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void decimalFormatsFloorOrRound() {
        // The floor variants cut extra digits (1.239 gives 1.23), parseToTwoDigit rounds (1.24),
        // and the results carry thousands separators.
        assertEquals("1.23", DecimalFormatUtils.parseToTwoDigitFloor(1.239));
        assertEquals("1.24", DecimalFormatUtils.parseToTwoDigit(1.239));
        assertEquals("1,234.9", DecimalFormatUtils.parseToOneDigitFloor(1234.99));
        assertEquals("1,234,567", DecimalFormatUtils.parseToNoDigitFloor(1234567));
        assertEquals(1.23f, DecimalFormatUtils.twoPositiveDigitFloor(1.239f), 0);
        // Negative input gives 0 from twoPositiveDigitFloor.
        assertEquals(0f, DecimalFormatUtils.twoPositiveDigitFloor(-1f), 0);
    }

    @Test
    public void toolUtilSourceNamesNumbersAndEmptyLists() {
        // Null gives an empty string and known class names give a lower-case network name; an
        // unknown name under com.mopub gives the lower-cased rest of the name after com.mopub.
        assertEquals("", ToolUtil.extractSourceName(null));
        assertEquals("google", ToolUtil.extractSourceName("com.google.ads.UnityAdapter"));
        assertEquals("facebook", ToolUtil.extractSourceName("FacebookApplovinBanner"));
        assertEquals("mopub", ToolUtil.extractSourceName("com.mopub.mobileads.MoPubFullscreen"));
        assertEquals(".mobileads.other", ToolUtil.extractSourceName("com.mopub.mobileads.Other"));

        // Values above a million are floored to one decimal with an M suffix, so 1,999,999 shows
        // as 1.9M; exactly 1,000,000 is written out in full, and values under a million keep two
        // decimals.
        assertEquals("1.5M", ToolUtil.formatNumNoDigitFloor(1_500_000));
        assertEquals("1.5M", ToolUtil.formatNumTwoDigitFloor(1_500_000f));
        assertEquals("1.9M", ToolUtil.formatNumNoDigitFloor(1_999_999));
        assertEquals("1.9M", ToolUtil.formatNumTwoDigitFloor(1_999_999f));
        assertEquals("1,000,000", ToolUtil.formatNumNoDigitFloor(1_000_000));
        assertEquals("999.50", ToolUtil.formatNumTwoDigitFloor(999.5f));

        assertTrue(ToolUtil.isEmpty(null));
        assertTrue(ToolUtil.isEmpty(List.of()));
        assertFalse(ToolUtil.isEmpty(List.of(1)));
    }

    @Test
    public void appUtilsDoubleClickWindowAndActivities() {
        long before = System.currentTimeMillis();
        // A last click 100 ms ago makes this a fast double click and leaves the stored time
        // unchanged; a last click 10 s ago is outside the window, and the stored time moves to
        // now.
        AppUtils.sLastClickTime = before - 100;
        assertTrue(AppUtils.isFastDoubleClick());
        assertEquals(before - 100, AppUtils.sLastClickTime);
        AppUtils.sLastClickTime = before - 10_000;
        assertFalse(AppUtils.isFastDoubleClick());
        assertTrue(AppUtils.sLastClickTime >= before);

        // Both activities are started, the plain one after the Unity one; true selects the Unity
        // activity and false gives the plain one.
        Activity unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(unity, AppUtils.getWeakActivity(true));
        assertSame(top, AppUtils.getWeakActivity(false));
        // A package that is not installed gives null rather than an exception.
        assertNull(AppUtils.getApplicationName(top, "t.not.installed"));
    }
}
