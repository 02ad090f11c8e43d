/*
 * Stores SDK settings and up to two serialized UmsPage records in one private SharedPreferences
 * file, and reads them back with fallbacks. The settings are host, request interval, session time,
 * app name, user name and a page time. The records are kept as toJson text and rebuilt with
 * UmsPage.parse. Each write uses commit, which writes synchronously and returns whether it
 * succeeded, and most writers are synchronized on the class.
 */
package com.syvitix.ums.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitix.ums.bean.UmsPage;

public class SPUtils {
    /**
     * Both defaults are in milliseconds and work out to 30000 and 120000.
     */
    private static final long DEFAULT_SESSION_TIME = 30 * 1000;// 30s
    private static final long DEFAULT_REQ_INTERVAL = 2 * 60 * 1000;// 2分钟
    private static final String DEFAULT_HOST = "http://analytics.example/server/";
    private static final String SESSION_TIME_KEY = "session_time";
    private static final String REQ_INTERVAL_KEY = "req_interval";
    private static final String HOST_KEY = "host";
    private static final String UMSPAGE_KEY = "umspage";
    private static final String SP_NAME = "tdx_ums";
    private static final String UMSPAGE_TIME_KEY = "umspage_time";
    private static final String APPNAME_KEY = "appname";
    private static final String USERNAME_KEY = "username";
    private static final String TEMP_UMSPAGE_KEY = "temp_umspage";

    public static boolean clearTempUmsPage(Context context) {
        // Writes an empty string instead of removing the key; obtainTempUmsPage treats that the
        // same as an absent value and returns null.
        return getSharedPreferences(context).edit().putString(TEMP_UMSPAGE_KEY, "").commit();
    }

    public static synchronized boolean clearUmsPage(Context context) {
        return getSharedPreferences(context).edit().putString(UMSPAGE_KEY, "").commit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String obtainAppName(Context context) {
        return getSharedPreferences(context).getString(APPNAME_KEY, "");
    }

    public static String obtainHost(Context context) {
        // A stored empty host also falls back to the default, not only a missing one.
        String host = getSharedPreferences(context).getString(HOST_KEY, DEFAULT_HOST);
        return StringUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }

    public static long obtainReqInterval(Context context) {
        long interval = getSharedPreferences(context).getLong(REQ_INTERVAL_KEY, DEFAULT_REQ_INTERVAL);
        // Zero or negative stored values fall back to the default; for example, a stored 0 gives
        // 120000.
        return interval > 0 ? interval : DEFAULT_REQ_INTERVAL;
    }

    public static long obtainSessionTime(Context context) {
        long sessionTime = getSharedPreferences(context).getLong(SESSION_TIME_KEY, DEFAULT_SESSION_TIME);
        return sessionTime > 0 ? sessionTime : DEFAULT_SESSION_TIME;
    }

    public static UmsPage obtainTempUmsPage(Context context) {
        // Unlike obtainUmsPage, this returns null when nothing is stored, so callers can tell
        // there is no pending record. A stored string that fails to parse still yields a non-null
        // record holding default values, because parse swallows its errors.
        String tempUmsPageJson = getSharedPreferences(context).getString(TEMP_UMSPAGE_KEY, null);
        UmsPage umsPage = null;
        if (!StringUtils.isEmpty(tempUmsPageJson)) {
            umsPage = new UmsPage();
            umsPage.parse(tempUmsPageJson);
        }
        return umsPage;
    }

    public static UmsPage obtainUmsPage(Context context) {
        String umsPageJson = getSharedPreferences(context).getString(UMSPAGE_KEY, null);
        // Always returns a record. With nothing stored, or when parsing fails, it holds the
        // defaults: zeros, empty nested objects and an empty map.
        UmsPage umsPage = new UmsPage();
        if (!StringUtils.isEmpty(umsPageJson)) {
            umsPage.parse(umsPageJson);
        }
        return umsPage;
    }

    public static long obtainUmsPageTime(Context context) {
        // Returns 0 when no time has been saved.
        return getSharedPreferences(context).getLong(UMSPAGE_TIME_KEY, 0);
    }

    public static String obtainUsername(Context context) {
        return getSharedPreferences(context).getString(USERNAME_KEY, "");
    }

    public static synchronized boolean saveTempUmsPage(Context context, UmsPage umsPage) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String umsPageStr = umsPage.toJson();
        // toJson returns null when serializing fails; then nothing is written, the method returns
        // false, and any earlier stored record stays in place.
        if (!StringUtils.isEmpty(umsPageStr)) {
            return sharedPreferences.edit().putString(TEMP_UMSPAGE_KEY, umsPageStr).commit();
        }
        return false;
    }

    public static synchronized boolean saveUmsPage(Context context, UmsPage umsPage) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String jsonString = umsPage.toJson();
        if (!StringUtils.isEmpty(jsonString)) {
            return sharedPreferences.edit().putString(UMSPAGE_KEY, jsonString).commit();
        }
        return false;
    }

    public static synchronized boolean saveUmsPageTime(Context context, long time) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.edit().putLong(UMSPAGE_TIME_KEY, time).commit();
    }

    public static synchronized boolean updateAppName(Context context, String appName) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.edit().putString(APPNAME_KEY, appName).commit();
    }

    public static synchronized boolean updateHost(Context context, String host) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Stores the value as given, even an empty one; obtainHost then falls back to the default.
        return sharedPreferences.edit().putString(HOST_KEY, host).commit();
    }

    public static synchronized boolean updateReqInterval(Context context, long reqInterval) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Zero or negative intervals are stored, but obtainReqInterval ignores them in favor of
        // the default.
        return sharedPreferences.edit().putLong(REQ_INTERVAL_KEY, reqInterval).commit();
    }

    public static synchronized boolean updateSessionTime(Context context, long time) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.edit().putLong(SESSION_TIME_KEY, time).commit();
    }

    public static synchronized boolean updateUsername(Context context, String username) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.edit().putString(USERNAME_KEY, username).commit();
    }
}
