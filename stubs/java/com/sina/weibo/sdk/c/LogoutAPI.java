// Stand-in for the old Sina Weibo SDK's LogoutAPI (obfuscated as com.sina.weibo.sdk.c.b; the package
// keeps its obfuscated name), which no registry serves: signing out answers {"result":"true"} on the
// main thread.
package com.sina.weibo.sdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {

    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /** Signs out; the answer comes to the listener on the main thread. */
    public void logout(final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete("{\"result\":\"true\"}");
            }
        });
    }
}
