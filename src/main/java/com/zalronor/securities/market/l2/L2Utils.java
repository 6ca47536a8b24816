/*
 * Helpers for L2 screens that split a stock code into digits and a letter prefix, and turn
 * yyyyMMdd strings into display dates through FormatUtils.
 */
package com.zalronor.securities.market.l2;

import android.text.TextUtils;

import com.velrodor.base.network.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class L2Utils {
    /**
     * SimpleDateFormat is not thread-safe, which is why formatDate is synchronized.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * 分离a002647这类的字符串，为002647和a
     */
    public static String[] splitCode(String code) {
        if(TextUtils.isEmpty(code)) {
            return null;
        }
        String[] codes = new String[2];
        // The character class also matches '|'. For a002647, codes[0] is 002647 and codes[1] takes
        // the first 7 - 6 = 1 characters, "a", which equals the letters only when they all lead.
        codes[0] = code.replaceAll("[a-z|A-Z]", "");
        codes[1] = code.substring(0, code.length() - codes[0].length());
        return codes;
    }

    public static synchronized String formatDate(String strDate) {
        try {
            Date date = dateFormat.parse(strDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar now = Calendar.getInstance();
            // A date in the current calendar year gets month-day form, and any other year gets the
            // full date. Unparseable input is returned unchanged.
            if(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return FormatUtils.formatMonthDay(date.getTime());
            }
            return FormatUtils.formatDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
