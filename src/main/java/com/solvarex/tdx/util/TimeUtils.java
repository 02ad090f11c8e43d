package com.solvarex.tdx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class TimeUtils {

    /**
     * One shared instance in the default time zone. SimpleDateFormat keeps parse state, so it must
     * be used from one thread at a time.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 86,400,000 ms.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Indexed by DAY_OF_WEEK - 1. Calendar.SUNDAY is 1, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 比较两个日期(yyyy-MM-dd)
     *
     * @return date1晚于date2返回1，早于返回-1，相同(或无法解析)返回0
     */
    public static int compareDate(String date1, String date2) {
        return CommonUtils.compareDate(date1, date2);
    }

    /**
     * 今天的日期(yyyy-MM-dd)
     */
    public static String getCurrentDay() {
        return DATE_FORMAT_DATE.format(new Date());
    }

    /**
     * 日期(yyyy-MM-dd)前后偏移若干天后的日期，格式为“yyyy-MM-dd 周几”，用于界面显示
     */
    public static String getCurDay(String day, int offset) {
        String date = getDefineDate(day, offset);
        try {
            return date + " " + getWeekOfDate(DATE_FORMAT_DATE.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // If the date cannot be parsed again, it is returned without the weekday.
            return date;
        }
    }

    /**
     * 日期(yyyy-MM-dd)前后偏移若干天后的日期(yyyy-MM-dd)，用于查询
     */
    public static String getSearchDay(String day, int offset) {
        return getDefineDate(day, offset);
    }

    /**
     * 日期(yyyy-MM-dd)加上若干天(可为负)后的日期(yyyy-MM-dd)
     */
    public static String getDefineDate(String day, int offset) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If day cannot be parsed, the calendar keeps the current time, so the offset is
            // applied to now.
            calendar.setTime(DATE_FORMAT_DATE.parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rolls over month and year ends. For example, offset 1 on the last day of a month gives
        // the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return DATE_FORMAT_DATE.format(calendar.getTime());
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数，end晚于start为正
     */
    public static long getDate(String start, String end) {
        try {
            Date startDate = DATE_FORMAT_DATE.parse(start);
            Date endDate = DATE_FORMAT_DATE.parse(end);
            // Rounding absorbs a daylight-saving hour. A 23-hour span gives 0.958, which rounds to
            // 1. Unparseable input returns 0, the same as equal dates.
            return Math.round((endDate.getTime() - startDate.getTime()) / (double) ONE_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 当前小时是否已到限定的小时
     *
     * @param hour      当前小时(0-23)
     * @param limitHour 限定的小时
     * @return hour不小于limitHour时返回true
     */
    public static boolean getTime(String hour, String limitHour) {
        // Both must be decimal integer strings, or NumberFormatException is thrown.
        return Integer.parseInt(hour) >= Integer.parseInt(limitHour);
    }

    /**
     * 两个时间之间的时长
     *
     * @param start 开始时间(yyyy-MM-dd HH:mm，或yyyy-MM-ddTHH:mm:ss)
     * @param end   结束时间，格式同上
     * @param flag  0：返回显示用的文字(如“2小时5分”)；1：返回分钟数(如“125”)，与航班的flightDuration相同
     */
    public static String getTwoDateMin(String start, String end, int flag) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long minutes = 0;
        try {
            // Uses characters 0-9 for the date and 11-15 for the time. The separator at index 10
            // can be a space or 'T', and seconds are ignored. Input shorter than 16 characters
            // throws.
            Date startDate = format.parse(start.substring(0, 10) + " " + start.substring(11, 16));
            Date endDate = format.parse(end.substring(0, 10) + " " + end.substring(11, 16));
            // Partial minutes are truncated. The result is negative when end is before start, and
            // stays 0 after a parse failure.
            minutes = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (flag == 1) {
            return Long.toString(minutes);
        }
        // Any flag other than 1 returns the display form.
        return CommonUtils.separeteString(Long.toString(minutes));
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数，用于显示航班跨天(+1)
     */
    public static String getTwoDay(String fromDate, String toDate) {
        // Unparseable dates give "0".
        return Long.toString(getDate(fromDate, toDate));
    }

    /**
     * 日期是星期几(周日..周六)
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
