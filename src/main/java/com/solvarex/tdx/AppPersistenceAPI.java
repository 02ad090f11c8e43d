/*
 * Keeps the app's login response in an AppPersistence store under one fixed key, so callers read
 * and write it without handling keys or save calls.
 */
package com.solvarex.tdx;

import android.content.Context;

import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.util.AppPersistence;

/**
 * 此类专门用于app的状态管理
 */
public class AppPersistenceAPI {

    private AppPersistence mAppPersistence;

    public AppPersistenceAPI(Context context) {
        mAppPersistence = new AppPersistence(context);
    }

    public void clearPersist() {
        mAppPersistence.clearPersist();
    }

    public UserLoginResponse getUserLoginResponse() {
        // A missing entry yields an empty UserLoginResponse instead of null, so callers can read
        // its fields without a null check.
        UserLoginResponse response = (UserLoginResponse) mAppPersistence.get("USER_LOGIN_RESPONSE");
        if (response == null) {
            response = new UserLoginResponse();
        }
        return response;
    }

    public void setUserLoginResponse(UserLoginResponse response) {
        mAppPersistence.set("USER_LOGIN_RESPONSE", response);
        mAppPersistence.saveSettings();
    }

}
