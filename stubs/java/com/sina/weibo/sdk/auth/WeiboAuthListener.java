// Stand-in for the old Sina Weibo SDK's WeiboAuthListener (obfuscated as com.sina.weibo.sdk.auth.c),
// which no registry serves: told how a Weibo sign-in ended.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException exception);

    void onCancel();
}
