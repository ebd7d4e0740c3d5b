/*
 * Formats epoch-millisecond timestamps as Chinese weekday names and date strings, shifts the
 * current time by whole days, and renders second counts as Chinese hour-minute-second text or
 * zero-padded clock text. Each formatter is created per call with the default locale and time
 * zone. The two duration methods split seconds into hours, minutes and seconds the same way.
 */
package com.syvara.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {


    /**
     * Returns now moved by amount calendar days with the time of day kept; 1 gives this time
     * tomorrow and negative values go back.
     */
    public static long getTomorrowInMillis(int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * 毫秒回转为星期
     */
    public static String longTime2Week(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, so case 1 maps to
        // the Sunday label.
        switch (calendar.get(7)) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            default:
                return "";
        }
    }

    public static String longTime2Date(String format, long timestamp) {
        // format is a SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(new Date(timestamp));
    }

    public static String longTime2MonthDay(long timestamp) {
        return new SimpleDateFormat("MM-dd").format(new Date(timestamp));
    }

    public static String longTime2Month(long timestamp) {
        return new SimpleDateFormat("MM月dd日").format(new Date(timestamp));
    }

    public static String longTime2YearMonthDay(long timestamp) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(timestamp));
    }

    public static String longTime2YearMonth(long timestamp) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(timestamp));
    }

    public static String longTime2Year_Month(long timestamp) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(timestamp));
    }

    /**
     * Leaves out leading units that are zero: 3725 seconds gives 1小时2分钟5秒, 125 gives 2分钟5秒 and 45
     * gives 45秒.
     */
    public static String time2Zh(long second) {
        long hour = 0;
        long minute = 0;
        // Remainder after whole hours, used only on the branch above one hour.
        long second2 = second % 3600;
        if (second > 3600) {
            hour = second / 3600;
            if (second2 != 0) {
                if (second2 >= 60) {
                    minute = second2 / 60;
                    second = second2 % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = second2;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            // At or below an hour, hour stays 0 and the whole count is split into minutes and
            // leftover seconds.
            minute = second / 60;
            second2 = second % 60;
            if (second2 != 0) {
                hour = 0;
                second = second2;
            } else {
                second = 0;
                hour = 0;
            }
        }
        return hour > 0 ? hour + "小时" + minute + "分钟" + second + "秒" : minute > 0 ? minute + "分钟" + second + "秒" : second + "秒";
    }

    /**
     * Uses the same split as time2Zh but always prints all three parts, each padded to at least
     * two digits and joined by " : "; 3725 seconds gives "01 : 02 : 05" and 45 gives "00 : 00 :
     * 45".
     */
    public static String time2HHmmSS(long second) {
        long hour = 0;
        long minute = 0;
        long second3 = second % 3600;
        if (second > 3600) {
            hour = second / 3600;
            if (second3 != 0) {
                if (second3 >= 60) {
                    minute = second3 / 60;
                    second = second3 % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = second3;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = second / 60;
            second3 = second % 60;
            if (second3 != 0) {
                second = second3;
            } else {
                second = 0;
            }
        }
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        // Only values below 10 get a leading zero, so an hour count of 100 or more prints in full.
        hourStr = hour < 10 ? "0" + hour : "" + hour;
        minuteStr = minute < 10 ? "0" + minute : "" + minute;
        secondStr = second < 10 ? "0" + second : "" + second;
        return hourStr + " : " + minuteStr + " : " + secondStr;
    }
}
