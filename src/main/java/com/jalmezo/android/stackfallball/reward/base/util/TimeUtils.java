/*
 * Calendar-day arithmetic and time formatting in the device's default time zone and locale, built
 * on Calendar and SimpleDateFormat. The day-count helper calcDayOffset is the base for week
 * offsets and getDayInterval, while getTimeDistance separately truncates both instants to midnight
 * and divides by a day, and the same-day checks build on it. The other methods read the current
 * clock on each call and return a formatted string, a start-of-day or start-of-week millisecond
 * value, or a comparison, keeping no state between calls.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    public static final long ONE_SEC = 1000;
    public static final long ONE_MIN = 60 * ONE_SEC;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * 磨平时分秒直接计算天数差值
     */
    public static int calcDayOffset(Date start, Date end) {
        // Both dates are read as calendar days in the default time zone, so the time of day never
        // changes the result. The result is negative when end falls on an earlier day.
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(start);
        Calendar cEnd = Calendar.getInstance();
        cEnd.setTime(end);
        int yStart = cStart.get(Calendar.DAY_OF_YEAR);
        int yEnd = cEnd.get(Calendar.DAY_OF_YEAR);
        int startYear = cStart.get(Calendar.YEAR);
        int endYear = cEnd.get(Calendar.YEAR);

        // Across years, the full lengths of the years in between are added to the day-of-year
        // difference; for example, day 365 of a common year to day 1 of the next gives 365 + (1 -
        // 365) = 1.
        if (startYear != endYear) {
            int timeDistance = 0;
            for (int i = startYear; i < endYear; i++) {
                // && binds tighter than ||, so a year divisible by 4 is leap unless it is
                // divisible by 100 and not by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    timeDistance += 366;
                } else // 不是闰年
                {
                    timeDistance += 365;
                }
            }
            // An end in an earlier year takes off the length of each year from endYear on.
            for (int i = endYear; i < startYear; i++) {
                timeDistance -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }

            return timeDistance + (yEnd - yStart);
        } else {
            return yEnd - yStart; // 同一年
        }
    }

    /**
     * Counts week boundaries crossed from start to end, with weeks running Monday (1) to Sunday
     * (7); a Saturday start and a Monday end two days later gives 0 + 1 = 1.
     */
    public static int calcWeekOffset(Date start, Date end) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7; // 防止对日期向前或者向后取周的时候出现问题
        }
        int dayOffset = calcDayOffset(start, end);

        // Java division truncates toward zero, so the remainder takes the sign of dayOffset; a
        // Monday start with end one day earlier gives remainDay -1, 1 - 1 < 1, so -1. A zero
        // offset falls to the else branch and stays 0.
        int weekOffset = dayOffset / 7;
        if (dayOffset > 0) {
            int remainDay = dayOffset % 7;
            if (dayOfWeek + remainDay > 7) {
                weekOffset += 1;
            }
        } else {
            int remainDay = dayOffset % 7;
            if (dayOfWeek + remainDay < 1) {
                weekOffset -= 1;
            }
        }
        return weekOffset;
    }

    /**
     * 获取当前时间 HH:mm 24小时制
     */
    public static String getCurrentHourAndMin()
    {
        Date currentTime = Calendar.getInstance().getTime();
        // HH is the 0 to 23 hour, and no locale is passed, so the default locale's digits are
        // used.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取两个日期之间相隔的天数
     */
    public static int getDayInterval(long start, long end) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(end);
        // Calendar days, each year of difference counted with its own length, 366 for a leap year.
        return calcDayOffset(cal.getTime(), cal2.getTime());
    }

    /**
     * 获取这一周开始的时间
     */
    public static long getThisWeekBeginTime() {
        Calendar calendar = Calendar.getInstance();
        // Setting Sunday as the first day before setting DAY_OF_WEEK makes Calendar pick the
        // Sunday on or before today; with a Monday-first locale it would pick the following
        // Sunday.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);// 该星期的周日为第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 相差的天数
     */
    public static long getTimeDistance(Date fixDate, Date nowDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(nowDate);
        // Both instants are truncated to local midnight so only calendar days count; 23:00 on one
        // day and 01:00 on the next give 1, not 0.
        now.set(Calendar.HOUR_OF_DAY, now.getMinimum(Calendar.HOUR_OF_DAY));
        now.set(Calendar.MINUTE, now.getMinimum(Calendar.MINUTE));
        now.set(Calendar.SECOND, now.getMinimum(Calendar.SECOND));
        now.set(Calendar.MILLISECOND, now.getMinimum(Calendar.MILLISECOND));

        Calendar fix = Calendar.getInstance();
        fix.setTime(fixDate);
        fix.set(Calendar.HOUR_OF_DAY, now.getMinimum(Calendar.HOUR_OF_DAY));
        fix.set(Calendar.MINUTE, now.getMinimum(Calendar.MINUTE));
        fix.set(Calendar.SECOND, now.getMinimum(Calendar.SECOND));
        fix.set(Calendar.MILLISECOND, now.getMinimum(Calendar.MILLISECOND));
        // Math.abs makes argument order irrelevant. Rounding takes up the hour that a daylight-saving
        // change adds to or takes from a day.
        long between_days = Math.abs(Math.round((fix.getTime().getTime() - now.getTime().getTime()) / (1000.0 * 60 * 60 * 24)));

        return between_days;
    }

    /**
     * hour is read as 0 to 23 on today's date; 13 and 5 give "13:05" in 24-hour mode or "01:05 PM"
     * (marker text by default locale) otherwise. Out-of-range values roll over leniently.
     */
    public static String getTimeString(Context context, int hour, int minute)
    {
        SimpleDateFormat formatter;
        if(is24Hour(context))
        {
            formatter = new SimpleDateFormat("HH:mm",Locale.getDefault());
        }
        else
        {
            formatter = new SimpleDateFormat("hh:mm a",Locale.getDefault());
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return formatter.format(c.getTime());
    }

    /**
     * 获取今天开始的时间
     */
    public static long getTodayBeginTime() {
        // Midnight of the current day in the default time zone, as epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getUsFormatCurrentDate()
    {
        Date currentTime = Calendar.getInstance().getTime();
        // The month abbreviation comes from the default locale, so the text is only US-style when
        // that locale is English.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM. d, yyyy");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 判断是否24小时制
     */
    public static boolean is24Hour(Context context)
    {
        // The setting can be unset and return null; "24".equals handles that and falls back to
        // 12-hour format.
        String strTimeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        return "24".equals(strTimeFormat);
    }

    /**
     * 两个日期是否本天内连续
     */
    public static boolean isSameDay(long millis1, long millis2) {
        // True when both instants fall on the same local calendar day, regardless of argument
        // order.
        Date fix = new Date(millis1);
        Date now = new Date(millis2);
        return getTimeDistance(fix, now) == 0;
    }

    /**
     * 两个日期是本周内
     */
    public static boolean isSameWeek(long millis1, long millis2) {

        Calendar fix = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        fix.setTime(new Date(millis1));
        now.setTime(new Date(millis2));

        // 比较年是否相同
        boolean isSameYear = fix.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && Math.abs(fix.get(Calendar.MONTH) - now.get(Calendar.MONTH)) <= 1;
        // WEEK_OF_YEAR depends on the locale's first day of week. Dates in different calendar
        // years always return false, and so do early January and late December, which can
        // share week number 1.
        int week1 = now.get(Calendar.WEEK_OF_YEAR);
        int week2 = fix.get(Calendar.WEEK_OF_YEAR);
        // 同年
        if (isSameYear) {
            if (week2 == week1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否相同日期
     */
    public static boolean isSameDay(Date fix, Date now) {
        // Same-calendar-day test for Date values, through the midnight-truncated distance.
        return getTimeDistance(fix, now) == 0;
    }

}
