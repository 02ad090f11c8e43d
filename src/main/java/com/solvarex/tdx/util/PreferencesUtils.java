package com.solvarex.tdx.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写工具类
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "tdx_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // All methods share one private preferences file named PREFERENCE_NAME.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() writes to disk before it returns, and its success flag is passed straight back.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * @return 不存在时返回null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * @return 不存在时返回-1
     */
    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getPreferences(context).getInt(key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * @return 不存在时返回-1
     */
    public static long getLong(Context context, String key) {
        // As with getInt, a stored -1 looks the same as a missing key.
        return getPreferences(context).getLong(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return 不存在时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, the same as a stored false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
