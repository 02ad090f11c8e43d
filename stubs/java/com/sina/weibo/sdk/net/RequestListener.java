// Stand-in for the old Sina Weibo SDK's RequestListener (obfuscated as com.sina.weibo.sdk.net.e), which
// no registry serves: told how a Weibo API call ended.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException exception);
}
