package com.solvarex.tdx.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 是否为null或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 比较两个字符串是否相等，两者都为null时也相等
     */
    public static boolean isEquals(String actual, String expected) {
        return ObjectUtils.isEquals(actual, expected);
    }

    /**
     * 将日期(yyyy-MM-dd)格式化为MM月dd日
     */
    public static String getDate(String date) {
        // Drops the first five characters, the year and its dash, and turns each remaining '-'
        // into 月. The month keeps its leading zero, and input shorter than five characters throws.
        String text = date.substring(5, date.length());
        return text.replaceAll("-", "月") + "日";
    }
}
