package com.syvitix.ums;

import android.content.Context;

import com.syvitix.ums.bean.UmsPage;
import com.syvitix.ums.common.CommonUtils;
import com.syvitix.ums.common.LogUtils;
import com.syvitix.ums.common.SPUtils;
import com.syvitix.ums.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TDXAgent {

	private static final int DEFAULT_PAGE_INDEX = 1;

	private static boolean isUpdatedAppName = false;
	
	static PageLog mPageLog;
	
	private static SendLogAlarm mSendLogAlarm;
	
	private static MyUncaughtExceptionHandler uncaughtExceptionHandler;
	
	/**
	 * One thread runs every tracking task in submission order, so stored page state is never
	 * updated concurrently.
	 */
	private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	
	private TDXAgent(){
		
	}
	
	static void addPageLog(UmsPage p){
		if (mPageLog != null){
			LogUtils.i("INSERT PAGE LOG\n" + p.toJson());
			boolean result = mPageLog.writePageLog(p);
			LogUtils.i("INSERT PAGE LOG " + result);
  	 	}
	}

	/**
	 * Repeat calls are harmless because each part is set up once. The app name is retried until an
	 * update succeeds.
	 */
	public synchronized static void init(Context context, String appName) {
		if (context == null)
			throw new IllegalArgumentException("context param can not be null...");
		if (!isUpdatedAppName)
			isUpdatedAppName = SPUtils.updateAppName(context, appName);
		if (mPageLog == null) {
			mPageLog = new PageLog(context.getApplicationContext());
		}
		if (mSendLogAlarm == null) {
			mSendLogAlarm = new SendLogAlarm(context.getApplicationContext());
			mSendLogAlarm.startAlarm();
		}
		if(uncaughtExceptionHandler == null){
			uncaughtExceptionHandler = new MyUncaughtExceptionHandler(context.getApplicationContext());
			Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
		}
	}
	
	public static void onEvent(String eventId) {
		onEvent(eventId, new HashMap<String, Object>());
	}

	public static void onEvent(final String eventId, final HashMap<String, Object> eventParas) {
		if (mPageLog != null) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					UmsPage val = mPageLog.obtainCurrentUmsPage();
					// The temp page holds the state from before the first event since it was last
					// cleared. Later events leave it alone.
					if (mPageLog.obtainTempUmsPage() == null)
						mPageLog.saveTempUmsPage(val);
					
					// 正常事件类型变更：pageindex累加step.
					// 例如进入页面：loginpage（1）--> ontouch（2）
					UmsPage nowVal = UmsPage.copy(val);
					// The stored page and the logged event both end at the old index plus one, so
					// they stay in step.
					nowVal.setPageindex(nowVal.getPageindex() + 1);
					mPageLog.saveCurrentUmsPage(nowVal);
					
					int pageIndex = val.getPageindex();
					val.setFrom_action(val.getTo_action());
					val.setFrom_localDate(CommonUtils.getCurrentTimeMillis());
					val.setTo_action(eventId);
					val.setTo_localDate(0);
					val.setActionType(1);
					val.setPageindex(pageIndex + 1);
					// This also writes eventId into the caller's map.
					eventParas.put("eventId",eventId);
					// 设置事件参数
					HashMap<String, String> pageParas = val.getParas();
					pageParas.clear();
					for (Map.Entry<String, Object> entry : eventParas.entrySet()) {
						Object value = entry.getValue();
						String key = entry.getKey();
						if(key == null || value == null)
							continue;
						if(value instanceof String){
							pageParas.put(key, String.valueOf(value));
						}else if(value instanceof List){
							List<?> listValue = (List<?>) value;
							if(listValue.size() == 0){
								pageParas.put(key, "");
							}else{
								StringBuilder sb = new StringBuilder();
								for(Object str : listValue){
									sb.append(str).append(",");
								}
								// Joins list items with commas and drops the trailing one, e.g.
								// [a, b] gives "a,b" and an empty list gives "". Other value types
								// are skipped.
								pageParas.put(key, sb.substring(0,sb.length() - 1));
							}
						}else{
							LogUtils.i("not support " + value);
							continue;
						}
					}
					LogUtils.i("ON EVENT\n" + val.toJson());
					addPageLog(val);
				}
			});
		}

	}

	public static void onPage(final String pageName) {
		if (mPageLog != null) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					long localTime = CommonUtils.getCurrentTimeMillis(); // 当前系统时间
					UmsPage val = mPageLog.obtainCurrentUmsPage();
					String fromAction = val.getFrom_action();
					String toAction = val.getTo_action();
					int pageIndex = val.getPageindex();
					val.setActionType(0);
					val.getParas().clear();
					// First page of a fresh session, with no actions and index 1: only to_action
					// is set.
					if (StringUtils.isEmpty(toAction) && StringUtils.isEmpty(fromAction) && pageIndex == DEFAULT_PAGE_INDEX) {
						val.setTo_action(pageName);
						saveCurrentPage(val);
					} else if (pageName.equals(toAction)) {
						long fromLocalDate = val.getFrom_localDate();
						long previousPauseTime = mPageLog.obtainUmsPageTime();
						// Returning to the same page moves the start forward by the time since the
						// pause. E.g. start 1000, paused at 5000, now 8000 gives 4000. abs undoes
						// the negation done by reset.
						val.setFrom_localDate(localTime - Math.abs(previousPauseTime) + fromLocalDate);
						saveCurrentPage(val);
					} else {
						// 保存旧页面
						saveOldPage(localTime,val);
						
						// 设置新页面
						val.setFrom_action(toAction);
						val.setFrom_localDate(localTime);
						val.setTo_action(pageName);
						val.setTo_localDate(0);
						val.setPageindex(pageIndex + 1);
						saveCurrentPage(val);
					}
				}
			});
		}
	}

	public static void onPause() {
		if (mPageLog != null) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					long onPauseTime = CommonUtils.getCurrentTimeMillis();	// 当前系统时间
					LogUtils.i("onPauseTime->" + onPauseTime);
					LogUtils.i("save onPauseTime->" + mPageLog.saveUmsPageTime(onPauseTime));
				}
			});
		}
	}
	
	public static void onResume(final Context context) {
		if (mPageLog != null) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					long previousPauseTime = mPageLog.obtainUmsPageTime();
					long currentResumeTime = CommonUtils.getCurrentTimeMillis(); // 当前系统时间
					LogUtils.i("previousPauseTime->" + previousPauseTime);
					LogUtils.i("currentResumeTime->" + currentResumeTime);
					long interval = currentResumeTime - previousPauseTime;
					LogUtils.i("interval->" + interval);
					long sessionTime = mPageLog.getSessionTime();
					// After reset the stored pause time is negative, so interval equals now plus
					// the old pause time. That forces a new session unless sessionTime is larger.
					if (interval > sessionTime) {
						UmsPage val = mPageLog.obtainCurrentUmsPage();
						// openindex 0 means there is no earlier session, so there is no old page
						// to close.
						if(val.getOpenindex() != 0){
							saveOldPage(Math.abs(previousPauseTime),val);
						}
						setDeviceData(context, val);
						val.setFrom_action("");
						val.setFrom_localDate(currentResumeTime);
						val.setTo_action("");
						val.setTo_localDate(0);
						// The resume time also serves as the new session id.
						val.setOpenindex(currentResumeTime);
						val.setPageindex(1);
						LogUtils.i("new session id -> " + currentResumeTime);
						saveCurrentPage(val);
					}

				}
			});
		}
	}
	
	/**
	 * Negates the stored pause time to mark a crash, and readers use Math.abs to recover it. It
	 * runs on the executor, so it is queued behind pending tasks.
	 */
	public static void reset(final Context context) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (mPageLog == null) {
					mPageLog = new PageLog(context.getApplicationContext());
				}
				LogUtils.i("reset page time...");
				long previousPauseTime = mPageLog.obtainUmsPageTime();
				mPageLog.saveUmsPageTime(-previousPauseTime);
			}
		});
	}
	
	static void saveCurrentPage(UmsPage val){
		if (mPageLog != null){
			LogUtils.i("\nSAVE CURRENT PAGE\n" + val.toJson());
			boolean result = mPageLog.saveCurrentUmsPage(val);
			LogUtils.i("SAVE CURRENT PAGE " + result);
		}
	}
	
	/**
	 * A pending temp page is closed at time and cleared before it is written. Otherwise now itself
	 * gets to_localDate set to time and a copy of it is logged.
	 */
	static void saveOldPage(long time, UmsPage now){
		if (mPageLog != null) {
			UmsPage previous = mPageLog.obtainTempUmsPage();
			if (previous != null) {
				previous.setTo_localDate(time);
				mPageLog.clearTempUmsPage(); // 先清除临时的page.在记录前一个页面.
				addPageLog(previous);
			} else {
				now.setTo_localDate(time);
				UmsPage logUmsPage = UmsPage.copy(now);
				if (logUmsPage != null)
					addPageLog(logUmsPage);
			}
		}
	}
	
	static void setDeviceData(Context context, UmsPage val) {
		val.setUsername(SPUtils.obtainUsername(context));
		UmsPage.App app = new UmsPage.App();
		app.setAppname(SPUtils.obtainAppName(context));
		app.setAppversion(CommonUtils.getAppVersion(context));
		app.setChannel(CommonUtils.getAppChannel(context));
		UmsPage.Phone phone = new UmsPage.Phone();
		phone.setSys(CommonUtils.getDeviceSys());
		phone.setResolution(CommonUtils.getDeviceResolution(context));
		phone.setVersion(CommonUtils.getDeviceVersion());
		phone.setType(CommonUtils.getDeviceType());
		UmsPage.Locationinfo locationinfo = CommonUtils.getLocationinfo(context);
		val.setApp(app);
		val.setPhone(phone);
		val.setLocationinfo(locationinfo);
		val.setUuid(CommonUtils.getUUID(context));
		val.setCurrentnet(CommonUtils.getCurrentNetType(context));
	}

	public static boolean updateUsername(Context context, String username){
		return SPUtils.updateUsername(context, username);
	}
}
