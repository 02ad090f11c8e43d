/*
 * Treats null and the empty string alike as empty; whitespace-only strings count as not empty.
 */
package com.syvitix.ums.common;

public class StringUtils {
    public static boolean isEmpty(String string) {
        return string == null || "".equals(string);
    }
}
