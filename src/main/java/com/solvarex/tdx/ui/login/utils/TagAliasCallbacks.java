/*
 * Handles JPush's result for a setAlias request. Code 0 does nothing. Code 6002 retries with the
 * current login user name when the network is connected. Any other code is logged as an error.
 */
package com.solvarex.tdx.ui.login.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.util.JPushUtil;
import com.solvarex.tdx.util.LogUtils;

import java.util.Set;

public class TagAliasCallbacks implements TagAliasCallback {
	private final static String TAG ="JPush";
	
	public TagAliasCallbacks(Context context){
		mContext = context;
	}
	public Context mContext;
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs ;
        switch (code) {
        case 0:
        	break;
        case 6002:
            if(JPushUtil.isConnected(mContext.getApplicationContext())) {
                // The retry passes this same callback, so each further 6002 result triggers
                // another attempt for as long as the network stays connected.
                JPushInterface.setAlias(mContext.getApplicationContext(), TdxApp.getInstance().getLoginUsername(), this);
            } else {
            	LogUtils.i(TAG, "No network");
            }
            break;
        default:
            logs = "Failed with errorCode = " + code;
            LogUtils.e(TAG, logs);
        }
    }

}
