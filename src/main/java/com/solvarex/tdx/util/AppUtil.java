/*
 * Reads device details and checks the logged-in user's customer property against fixed values. The
 * property checks read user info from the login response held by the app singleton.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.entity.AppUserInfoResponse;

public class AppUtil
{
    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context)
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // A null or empty id becomes an empty string, so callers never receive null from here.
        deviceId = (StringUtils.isEmpty(deviceId)) ? "" : deviceId;

        return deviceId;
    }

    /**
     * 获取手机型号，名称
     */
    public static String getMobileType()
    {
        return Build.MODEL;
    }

    /**
     * 是否是托管账号
     */
    public static boolean propertyIsTRUST()
    {
        // The login response is used without a null check, so it must be set before this is
        // called; only missing user info is handled, and that gives false.
        AppUserInfoResponse userInfo = TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse();
        if (userInfo != null)
        {
            String property = userInfo.getCustomerProperty();
            // The comparison is exact and case-sensitive, so "trust" or " TRUST" gives false.
            if (!StringUtils.isEmpty(property) && property.equals("TRUST"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否是旅游专用账户
     */
    public static boolean propertyIsTravel()
    {
        // Same flow as the TRUST check, but the value must equal "TRAVEL".
        AppUserInfoResponse userInfo = TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse();
        if (userInfo != null)
        {
            String property = userInfo.getCustomerProperty();
            if (!StringUtils.isEmpty(property) && property.equals("TRAVEL"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }
}
