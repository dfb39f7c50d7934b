package com.ixretra.aircondition.common;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Date helpers for the schedule strings. */
public final class BLDateUtils {

    private BLDateUtils() {
    }

    /** Today at hour:minute:second (local time), in milliseconds. */
    public static long dateToMillis(int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** The same wall-clock time read in zone {@code from}, expressed as the wall-clock time of zone {@code to}. */
    public static Date changeTimeZone(Date date, TimeZone from, TimeZone to) {
        if (date == null) {
            return null;
        }
        long t = date.getTime();
        return new Date(t - from.getOffset(t) + to.getOffset(t));
    }

    /** The weekday of the given time, 0 (Sunday) to 6 (Saturday). */
    public static int getWeekDayByMill(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
