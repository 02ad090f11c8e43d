// Stand-in for the old Sina Weibo SDK's Oauth2AccessToken (obfuscated as com.sina.weibo.sdk.auth.b),
// which no registry serves: the token a sign-in hands back (uid, access_token, expires_in seconds).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid;
    private String token;
    private long expiresAt;

    /** Reads a sign-in answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid");
            accessToken.token = values.getString("access_token");
            try {
                accessToken.expiresAt = System.currentTimeMillis()
                        + Long.parseLong(values.getString("expires_in")) * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresAt = 0;
            }
        }
        return accessToken;
    }

    /** Whether there is a token that has not run out. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
    }

    /** The Weibo user id. */
    public String getUid() {
        return uid;
    }
}
