/*
 * Converts dates between "yyyy-MM-dd" strings, compact yyyyMMdd numbers or strings, and
 * CalendarDate values, all relative to the device's current time. CalendarDate months follow
 * Calendar.MONTH and are zero-based, so January is 0.
 */
package com.zalronor.securities.trade.util;

import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.model.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间格式化工具
 */
public class DateUtils {
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Today's string is parsed back and shifted by the given number of days, and any failure
     * returns today unchanged; negative days move forward.
     */
    public static String getDateDaysAgo(int days) {
        String fromDate = DateUtils.getToday();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(fromDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -days);
            fromDate = sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        return fromDate;
    }

    public static String getSixMonthsAgo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day to the target month's length, so 31 August gives the last day of
        // February.
        calendar.add(Calendar.MONTH, -6);
        return sdf.format(calendar.getTime());
    }

    /**
     * On a parse failure the calendar keeps the current time, so bad input yields today's date
     * rather than an error.
     */
    public static CalendarDate parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(format.parse(date));
        } catch (Exception e) {
            TradeLog.error("DateUtils", e.getLocalizedMessage());
        }
        return new CalendarDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDate getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return new CalendarDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatDate(CalendarDate calendarDate) {
        Calendar calendar = Calendar.getInstance();
        // month is zero-based, and a day past the month's end rolls forward under Calendar's
        // default leniency: 2023, month 1, day 30 gives "2023-03-02".
        calendar.set(calendarDate.year, calendarDate.month, calendarDate.day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Splits yyyyMMdd arithmetically: 20170305 gives year 2017, month 3, day 5, which becomes
     * "2017/03/05" with "/" as separator.
     */
    public static String formatDateWithSeparator(int dateNumber, String separator) {
        //20170101
        int year = dateNumber / 10000;
        int mouth = (dateNumber - year * 10000) / 100;
        int day = dateNumber % 100;
        String yearString = year >= 10 ? String.valueOf(year) : "0" + year;
        String mouthString = mouth >= 10 ? String.valueOf(mouth) : "0" + mouth;
        String dayString = day >= 10 ? String.valueOf(day) : "0" + day;
        return yearString + separator
                + mouthString + separator + dayString;
    }

    public static String formatShortDateWithSeparator(int dateNumber, String separator) {
        //20170101
        int year = dateNumber / 10000;
        int month = (dateNumber - year * 10000) / 100;
        int day = dateNumber % 100;
        String monthString = month >= 10 ? String.valueOf(month) : "0" + month;
        String dayString = day >= 10 ? String.valueOf(day) : "0" + day;

        // Adds the year only when it differs from the current year: 20170305 gives "17/03/05" in a
        // later year and "03/05" in 2017.
        boolean isYearDifferent = year != DateUtils.getTodayDate().year;

        int shortYear = year % 100;
        String shortYearString = shortYear >= 10 ? String.valueOf(shortYear) : "0" + shortYear;

        return (isYearDifferent ? shortYearString + separator : "") + monthString + separator + dayString;
    }

    /**
     * "20170305" becomes "2017/03/05" and "20170305143000" becomes "2017/03/05 14:30", dropping
     * the seconds; other lengths pass through unchanged, and null or empty gives "--".
     */
    public static String formatDateString(String time) {
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 8) {
                time = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8);
            } else if (time.length() == 14) {
                time = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8) +
                        " " + time.substring(8, 10) + ":" + time.substring(10, 12);
            }
        }
        return TextUtils.isEmpty(time) ? "--" : time;
    }
}
