// Stand-in for xUtils 2.x LogUtils (com.lidroid.xutils): the settings the app writes.
package com.lidroid.xutils.util;

public class LogUtils {

    public static String customTagPrefix = "";

    public static boolean allowI = true;
}
