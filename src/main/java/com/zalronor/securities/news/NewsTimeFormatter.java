/*
 * Formats a news timestamp in milliseconds by comparing it with the current time in the default
 * time zone. A time on the same day shows hour and minute, a time in the same year shows month and
 * day, and anything older shows the full date.
 */
package com.zalronor.securities.news;

import com.velrodor.base.network.FormatUtils;

import java.util.Calendar;

public class NewsTimeFormatter {

    public static String formatNewsTime(long time) {
        Calendar calTime = Calendar.getInstance();
        calTime.setTimeInMillis(time);
        Calendar calCur = Calendar.getInstance();
        boolean isYearSame = calTime.get(Calendar.YEAR) == calCur.get(Calendar.YEAR);
        // Day-of-year is compared only when the year matches, so the same day-of-year in another
        // year falls through to the full date.
        boolean isDaySame = isYearSame && calTime.get(Calendar.DAY_OF_YEAR) == calCur.get(Calendar.DAY_OF_YEAR);
        return isDaySame ? FormatUtils.formatHourMinute(time) : isYearSame ? FormatUtils.formatMonthDay(time) : FormatUtils.formatDate(time);
    }
}
