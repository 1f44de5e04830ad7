/*
 * Date helpers that work in the device's default time zone.
 */
package com.dorlatra.qmnetbar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 今天的日期，yyyy-MM-dd。 */
    public static String getToday() {
        // Builds a new formatter on each call; SimpleDateFormat is not thread-safe, so one shared
        // instance would need locking.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 两个毫秒时间是否在同一天（本地时区）。 */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares year and day of year, so 23:59 and 00:01 of the next day give false even though
        // they are two minutes apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
