/*
 * Formats a Date as a time label relative to today, and a second count as a
 * days/hours/minutes/seconds string, with the same branching as the message module's DateTimeUtil.
 * It differs in three ways: today's times show as a bare H:mm without a morning or afternoon
 * prefix, non-positive epoch times return null, and seconds convert to minutes from exactly 60.
 * Both methods are static and share no state.
 */
package com.rensavex.property.utils;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class MyDateTimeUtil {
    //时间转换表达式
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    public static String getTimeFormatText(Date time) {
        // Rejects null and any time at or before the epoch, such as a zero timestamp, and returns
        // null for them.
        if (time != null && time.getTime() > 0) {
            // 当前时间
            Calendar currentTime = Calendar.getInstance();
            int currentDay = currentTime.get(Calendar.DAY_OF_YEAR);// 获得当前时间是这一年的第几天
            int currentYear = currentTime.get(Calendar.YEAR);// 获得当前时间是哪一年
            Calendar sendTime = Calendar.getInstance();
            sendTime.setTime(time);
            int sendYear = sendTime.get(Calendar.YEAR);// 获得发送时间是哪一年
            int sendDay = sendTime.get(Calendar.DAY_OF_YEAR);// 获得发送时间是这一年的第几天

            int sendMinute = sendTime.get(Calendar.MINUTE);// 发送时间
            String hour_minute = sendTime.get(Calendar.HOUR_OF_DAY) + ":";
            if (sendMinute < 10) {
                hour_minute += ("0" + sendMinute);
            } else {
                hour_minute += sendMinute;
            }//  格式化后的：时：分
            sendTime.get(Calendar.DAY_OF_WEEK);

            if (currentDay == sendDay && currentYear == sendYear) {
                // Today's label is only the time, for example 8:05.
                return hour_minute;
            } else if (currentDay - sendDay == 1 && currentYear == sendYear) {
                //和现在是否同一年
                return "昨天 " + hour_minute;

            } else {
                // A same-year time later than today gives a negative difference and falls through
                // to the year format.
                if (currentDay - sendDay > 1 && currentYear == sendYear) {
                    //1、在这一年内，前天或者前天以前，显示月、日、时间
                    return sendTime.get(Calendar.MONTH) + 1 + "月" + sendTime.get(Calendar.DATE) + "日 "
                            +  hour_minute + " ";
                } else {
                    //2、跨年，显示年、月、日、时间
                    return sendTime.get(Calendar.YEAR)
                            + "年"
                            + (sendTime.get(Calendar.MONTH) + 1)
                            + "月"
                            + sendTime.get(Calendar.DATE)
                            + "日"
                            + hour_minute
                            + " ";
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 格式化秒，返回天、小时、分、秒
     */
    public static String formatSeconds(long t) {
        Log.e("lal", t + "s");
        String res = t + "秒";
        // Inclusive, so 60 becomes 1分0秒 while 59 stays 59秒.
        if (t >= 60) {
            long second = t % 60;
            long min = t / 60;
            res = min + "分" + second + "秒";
            if (min >= 60) {
                long hour = min / 60;
                min = min % 60;
                // Worked example: 3661 s gives 61 min 1 s, then 1小时1分1秒, and stops here because
                // the hour count is below 24.
                res = hour + "小时" + min + "分" + second + "秒";

                if (hour >= 24) {
                    long day = hour / 24;
                    hour = hour % 24;
                    res = day + "天" + hour + "小时" + min + "分" + second + "秒";
                }

            }
        }
        return res;
    }

}
