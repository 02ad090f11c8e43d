// Stand-in for the old Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso), which no registry
// serves and whose Weibo app is not here. authorize answers on the main thread: onComplete with a
// Bundle {uid, access_token, expires_in} for the account a test set with setAccount (used by the next
// sign-in only), else onCancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static volatile String accountUid;

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Test hook: the next sign-in is granted for this Weibo uid (null: it is cancelled). */
    public static void setAccount(String uid) {
        accountUid = uid;
    }

    /** Signs in; the answer comes to the listener on the main thread. */
    public void authorize(final WeiboAuthListener listener) {
        final String uid = accountUid;
        accountUid = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", uid);
                values.putString("access_token", "wb-token-" + uid);
                values.putString("expires_in", "157679999");
                listener.onComplete(values);
            }
        });
    }

    /** Activity results: sign-in answers directly, so there is nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
