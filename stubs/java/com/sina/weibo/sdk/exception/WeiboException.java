// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk, weibosdkcore 3.x), which no registry
// serves: an error reported by a Weibo call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
