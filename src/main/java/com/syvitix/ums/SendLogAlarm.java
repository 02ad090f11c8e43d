package com.syvitix.ums;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvitix.ums.common.CommonUtils;
import com.syvitix.ums.common.SPUtils;

public class SendLogAlarm {

	private static final int REQ_CODE = 101;

	private final AlarmManager am;
	private final PendingIntent pi;
	private final long interval;
	
	protected SendLogAlarm(Context context){
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context,SendLogService.class);
		pi = PendingIntent.getService(context, REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		interval = SPUtils.obtainReqInterval(context);
	}

	private void stopAlarm(){
		am.cancel(pi);
	}
	
	/**
	 * Cancels first so only one schedule exists. The first run is 5 s from now, then every
	 * interval ms. RTC does not wake a sleeping device.
	 */
	public void startAlarm(){
		stopAlarm();
		am.setRepeating(AlarmManager.RTC,
				CommonUtils.getCurrentTimeMillis() + 5000, interval, pi);
	}
}
