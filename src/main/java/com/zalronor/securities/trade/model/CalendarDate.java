/*
 * Holds a year, month and day, orders two of them field by field, and packs one into a single
 * sortable integer key.
 */
package com.zalronor.securities.trade.model;

public class CalendarDate {

    public int year;
    public int month;
    public int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Compares year, then month, then day, returning -1, 0 or 1; equal fields at every level give
     * 0.
     */
    public int compareTo(CalendarDate date) {
        int result = 0;
        if (this.year < date.year) {
            result = -1;
        } else if (year > date.year) {
            result = 1;
        } else if (this.month < date.month) {
            result = -1;
        } else if (this.month > date.month) {
            result = 1;
        } else if (this.day < date.day) {
            result = -1;
        } else if (this.day > date.day) {
            result = 1;
        }
        return result;
    }

    /**
     * Adds 1 to the month, so months are taken as counted from zero: month 0, day 5 gives
     * year*10000 + 100 + 5.
     */
    public int toDateKey() {
        return year * 10000 + (month + 1) * 100 + day;
    }
}
