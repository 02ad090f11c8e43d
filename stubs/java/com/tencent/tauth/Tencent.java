// Stand-in for the QQ Connect SDK's Tencent entry point (obfuscated as com.tencent.tauth.c), which no
// registry serves and whose QQ app is not here. Sign-in answers on the main thread: onComplete with a
// JSONObject {openid, access_token, expires_in} for the account a test set with setAccount (used by
// the next sign-in only), else onCancel. It keeps the session the app sets (token, openid).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String EXPIRES_IN = "7776000";

    private static volatile String accountOpenId;

    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent() {
    }

    /** Test hook: the next sign-in is granted for this QQ openid (null: it is cancelled). */
    public static void setAccount(String openId) {
        accountOpenId = openId;
    }

    /** Creates the handle for an app id. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Sets the access token and its lifetime in seconds. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    /** Sets the openid. */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Whether a token and openid are set and the token has not run out. */
    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /** Signs in; the answer comes to the listener on the main thread. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final String account = accountOpenId;
        accountOpenId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onCancel();
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("openid", account);
                    response.put("access_token", "qq-token-" + account);
                    response.put("expires_in", EXPIRES_IN);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                listener.onComplete(response);
            }
        });
    }

    /** Signs out. */
    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** Activity results: sign-in answers directly here, so there is none to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }
}
