/*
 * Handles JPush broadcasts by action. Registration IDs are ignored, and received messages and
 * notifications are only printed. An opened notification starts the message list when TdxApp
 * reports a login user name, and the login screen otherwise. Any other action is logged.
 */
package com.solvarex.tdx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.solvarex.tdx.ui.ActivityLogin;
import com.solvarex.tdx.ui.ActivityMessageList;
import com.solvarex.tdx.util.LogUtils;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.d(TAG, "onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册ID广播不做处理

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("\u6536\u5230\u4e86\u81ea\u5b9a\u4e49\u6d88\u606f\u3002\u6d88\u606f\u5185\u5bb9\u662f\uff1a" + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("\u6536\u5230\u4e86\u901a\u77e5");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("\u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
            // getLoginUsername falls back to the default login name when the saved response has
            // none, so this test can pass without a real login whenever that default is non-null.
            if (TdxApp.getInstance().getLoginUsername() != null) {
                Intent messageListIntent = new Intent(context, ActivityMessageList.class);
                // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
                // startActivity to launch a screen from here.
                messageListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // isJpush tells the message list that it was opened from a notification.
                messageListIntent.putExtra("isJpush", true);
                context.startActivity(messageListIntent);
            } else {
                Intent loginIntent = new Intent(context, ActivityLogin.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            }

        } else {
            LogUtils.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
