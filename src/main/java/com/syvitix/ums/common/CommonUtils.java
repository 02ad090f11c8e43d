package com.syvitix.ums.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.syvitix.ums.bean.UmsPage;

/**
 * 统计用的设备、网络、时间信息
 */
public class CommonUtils {

    /**
     * Manifest meta-data key that getAppChannel reads the channel from.
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i(e);
        }
        // A missing package gives an empty string, so callers never receive null from here.
        return "";
    }

    /**
     * 渠道号，取自 AndroidManifest 的 meta-data
     */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The meta-data value can be a number as well as a string, so it is read as Object
                // and turned into text.
                Object channel = info.metaData.get(CHANNEL_KEY);
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i(e);
        }
        return "";
    }

    public static String getDeviceSys() {
        return "Android";
    }

    /**
     * 屏幕分辨率，如 1080*1920
     */
    public static String getDeviceResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 最近一次的定位，没有则经纬度为0
     */
    public static UmsPage.Locationinfo getLocationinfo(Context context) {
        UmsPage.Locationinfo locationinfo = new UmsPage.Locationinfo();
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The network provider is tried first. GPS is only the fallback when it has no fix.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // If neither provider has a last location, the returned object keeps its default
            // coordinates.
            if (location != null) {
                locationinfo.setLon(location.getLongitude());
                locationinfo.setLat(location.getLatitude());
            }
        } catch (SecurityException e) {
            LogUtils.i(e);
        }
        return locationinfo;
    }

    public static String getUUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 当前网络类型：wifi、2G、3G、4G(其他取系统名称)，无网络为空
     */
    public static String getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No connection yields an empty string, not null.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi is decided by type before the mobile subtype is read, since the subtype only sorts
        // cellular links.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Subtypes not listed above are reported by the system's own name rather than as a
            // generation.
            default:
                return info.getSubtypeName();
        }
    }
}
