package com.prinetra.utils;

import java.util.Calendar;

/**
 * Times in whole seconds since 1970, as stored in the per-book flags.
 */
public class TimeUtils {

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** The start of today (local midnight). */
    public static int getToday() {
        return (int) (startOfToday().getTimeInMillis() / 1000L);
    }

    /** The end of today (next local midnight), when a once-a-day action becomes possible again. */
    public static int getExpireTime() {
        Calendar calendar = startOfToday();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
