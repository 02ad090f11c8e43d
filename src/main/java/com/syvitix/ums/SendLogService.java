package com.syvitix.ums;

import android.app.IntentService;
import android.content.Intent;

import com.syvitix.ums.common.LogUtils;

public class SendLogService extends IntentService {

	private final PageLogReq mReq;

	public SendLogService(){
		super("send-page-logs");
		mReq = new PageLogReq(this, new PageLog(this));
	}
	
	private void performReq(){
		mReq.performReq();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			performReq();
		} catch (Exception e) {
			LogUtils.i(e);
		}
	}
}
