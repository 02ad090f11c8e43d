// Stand-in for the old Sina Weibo SDK's LogoutAPI (com.sina.weibo.sdk.c.b), which no registry serves:
// signing out answers {"result":"true"} on the main thread.
package com.sina.weibo.sdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.net.e;

public class b {

    private final String appKey;
    private final com.sina.weibo.sdk.auth.b accessToken;

    public b(Context context, String appKey, com.sina.weibo.sdk.auth.b accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /** Signs out; the answer comes to the listener on the main thread. */
    public void a(final e listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete("{\"result\":\"true\"}");
            }
        });
    }
}
