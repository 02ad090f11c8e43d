/*
 * Hosts a three-tab main screen whose Home, More and Mine tabs swap fragments inside one
 * container, and it also handles app updates. An update response that arrives by broadcast goes
 * through a Handler to a single confirmation dialog. Once the user agrees, Update either installs
 * an APK already on disk whose size matches the stored length, or downloads it on a worker thread
 * behind a progress dialog and then starts the package installer on the UI thread. onNewIntent
 * sends relaunch flags to a tab or to list screens, and two back presses within two seconds finish
 * the activity.
 */
package com.solvarex.tdx.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.download.CheckVersionService;
import com.solvarex.tdx.entity.version.UpdateAndroidVersionResponse;
import com.solvarex.tdx.exception.NoSdCardException;
import com.solvarex.tdx.thread.KThread;
import com.solvarex.tdx.thread.KThreadUtil;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderList;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActivityGlobal extends BaseActivity {
	
	/**
	 * Non-null only while the update prompt is showing; its dismiss listener clears it, so
	 * showUpdateVersionDialog builds at most one prompt at a time.
	 */
	AlertDialog alertDialog;
	
	@SuppressWarnings("deprecation")
	final void Update(UpdateAndroidVersionResponse response){
		try {
			File file = new File(FileUtil.getApkFile());
			if(file.exists()){
				if(PreferencesUtils.getLong(mActivity, "apkLength") == file.length() && file.length() != 0){
					installApk(file);
				}else{
					file.delete();
					downLoadApk(response.getDownloadUrl());
				}
			} else{
				downLoadApk(response.getDownloadUrl());
			}
		} catch (NoSdCardException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a horizontal progress dialog that can't be cancelled, then fetches the file on a
	 * KThread worker. The install is posted back to the UI thread, and the finally block closes
	 * the dialog whether the download succeeded or threw.
	 */
	private void downLoadApk(final String downloadUrl){
		final ProgressDialog dialog = new ProgressDialog(mActivity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载，请稍后...");
		dialog.setProgressNumberFormat(null);// 固定样式,无数字提示
		dialog.setCancelable(false);
		dialog.show();
		KThread.threadExecute(new Runnable() {	
			@Override
			public void run() {
				try {
					// The result is stored in the mFile field so the UI-thread runnable can read
					// it.
					mFile = getFileFromServer(downloadUrl,dialog);
					KThreadUtil.runInUiThread(new Runnable() {
						@Override
						public void run() {
							installApk(mFile);
						}
					}, false);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NoSdCardException e) {
					e.printStackTrace();
				}finally{
					dialog.dismiss();
				}	
			}
		});
	}
	
	/**
	 * Streams the response body in 1 KB chunks into the APK path, creating parent directories
	 * first, and moves the progress bar to the running byte total. The server's content length
	 * sets the bar's maximum and is saved as "apkLength", which Update later compares with the
	 * file size to decide whether a copy on disk is complete.
	 */
	final File getFileFromServer(String path,ProgressDialog dialog) throws NoSdCardException, IOException{
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		// Only the connect phase is limited to ten seconds; reads keep the connection's default
		// timeout.
		conn.setConnectTimeout(10 * 1000);
		dialog.setMax(conn.getContentLength());
		PreferencesUtils.putLong(this, "apkLength", conn.getContentLength());
		InputStream is = conn.getInputStream();
		File file = new File(FileUtil.getApkFile());
		if(!file.getParentFile().exists()) file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);
		byte[] buffer = new byte[1024];
		int length;
		int total  = 0 ;
		while ((length = bis.read(buffer)) != -1) {
			fos.write(buffer, 0, length);
			total += length;
			dialog.setProgress(total);
		}
		fos.close();
		bis.close();
		is.close();
		return file;
	}
	
	/**
	 * Refers to this activity, for the inner listeners and runnables that need it as a Context.
	 */
	FragmentActivity mActivity = this;
	
	
	@SuppressWarnings("deprecation")
	final void installApk(File file){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		mActivity.startActivity(intent);
	}
	
	UpdateVersionBroadCast broadCast;
	/**
	 * Passes the serialized "upVersion" extra of an "android.tdx.upversion" broadcast to
	 * mMyHandler as message 1, which shows the update prompt.
	 */
	public class UpdateVersionBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("android.tdx.upversion")){
				mMyHandler.obtainMessage(1, intent.getSerializableExtra("upVersion")).sendToTarget();
			}
		}
	}
	
	private Intent clientUpIntent;
	
	/**
	 * Listens for the update broadcast with the inner receiver; onDestroy unregisters it when
	 * broadCast is set.
	 */
	private void registerCheckVersionReceiver(){
	    broadCast = new UpdateVersionBroadCast();
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("android.tdx.upversion");
	    registerReceiver(broadCast, intentFilter);			
	}
	
	/**
	 * Starts CheckVersionService and keeps its intent so onDestroy can stop the same service.
	 */
	private void registerCheckVersionService(){
	    clientUpIntent = new Intent(this, CheckVersionService.class);  
	    startService(clientUpIntent);  			
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks let teardown run even when either registration method was never called.
		if (clientUpIntent != null) stopService(clientUpIntent);
		if (broadCast != null) unregisterReceiver(broadCast);
	}
	
	Fragment mFragmentHome;
	private Fragment mFragmentMine;
	private Fragment mFragmentOrder;
	
	private LinearLayout mHome;
	private LinearLayout mMore;
	private LinearLayout mMine;
	
	ImageView mHomeImage;
	private ImageView mMoreImage;
	private ImageView mMineImage;
	
	TextView mTvHome;
	private TextView mTvMore;
	private TextView mTvMine;
	
	/**
	 * Built by a field initializer on the main thread, so it binds to the main looper and shows
	 * the dialog on the UI thread. It ignores msg.what and casts every message object to an update
	 * response.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			showUpdateVersionDialog((UpdateAndroidVersionResponse) msg.obj);
		}
	}
	
	MyHandler mMyHandler = new MyHandler();
	
	/**
	 * Adds and shows the home fragment only on first setup, then wires the three tab rows.
	 */
	private void initView(){
		
		if(mFragmentHome == null){
			mFragmentHome = new FragmentHome();
			addFragment(mFragmentHome);
			showFragment(mFragmentHome);
		}
		
		mHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restoreMenu();
				mHomeImage.setImageResource(R.drawable.xuanzhongiconzhuye);
				mTvHome.setTextColor(getResources().getColor(R.color.bg_color));
				// Home is shown again only if it is hidden, and it then refreshes its user info;
				// clicking the tab while it is visible only resets the tab colors.
				if(mFragmentHome == null){
					mFragmentHome = FragmentHome.newInstance(null);
					addFragment(mFragmentHome);
					showFragment(mFragmentHome);
				}else if(mFragmentHome.isHidden()){
					showFragment(mFragmentHome);
					((FragmentHome)mFragmentHome).updateUserInfo();
				}
			}
		});
		
		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMoreMenu();
			}
		});
		
		mMine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMineMenu();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global);
		
		// Sets the xUtils log tag prefix and turns off its info-level logging before injecting
		// annotated views.
		LogUtils.customTagPrefix = "xUtilsSample";
		LogUtils.allowI = false;
		ViewUtils.inject(this);
		mHome = (LinearLayout) findViewById(R.id.ly_home);
		mMore = (LinearLayout) findViewById(R.id.ly_more);
		mMine = (LinearLayout) findViewById(R.id.ly_mine);
		
		mHomeImage = (ImageView) findViewById(R.id.iv_home);
		mMoreImage = (ImageView) findViewById(R.id.iv_more);
		mMineImage = (ImageView) findViewById(R.id.iv_mine);
		
		mTvHome = (TextView) findViewById(R.id.tv_home);
		mTvMore = (TextView) findViewById(R.id.tv_more);
		mTvMine = (TextView) findViewById(R.id.tv_mine);
		
		initView();
		
	} 
	
	//当Activity在栈中时   再次启动是走到这里
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		boolean GuoneiDetailCallback = intent.getBooleanExtra("GuoneiDetailCallback", false);
		boolean GuojiDetailCallback = intent.getBooleanExtra("GuojiDetailCallback", false);
		boolean HotelDetailCallback = intent.getBooleanExtra("HotelDetailCallback", false);
		boolean BaoxianDetailCallback = intent.getBooleanExtra("BaoxianDetailCallback", false);
		boolean toMoreMenu = intent.getBooleanExtra("toMoreMenu", false);
		boolean GuojiLocationSelect = intent.getBooleanExtra("GuojiLocationSelect", false);
		boolean toMineMenu = intent.getBooleanExtra("toMineMenu", false);
		
		// toMoreMenu wins: when it is set, every other flag is ignored. Otherwise the Mine tab may
		// be selected and each callback flag opens its own screen, so several screens can open
		// from one intent.
		if(toMoreMenu){
			toMoreMenu();
		}else{
			if(toMineMenu){
				toMineMenu();
			}
			if(GuoneiDetailCallback){
				CommonUtils.openActivity(mActivity, ActivityGuoneiOrderList.class);
			}
			if(GuojiDetailCallback){
				CommonUtils.openActivity(mActivity, ActivityGuojiOrderList.class);
			}
			if(HotelDetailCallback){
				CommonUtils.openActivity(mActivity, ActivityHotelOrderList.class);
			}
			if(BaoxianDetailCallback){
				CommonUtils.openActivity(mActivity, ActivityBaoxianList.class);
			}
			if(GuojiLocationSelect){
				CommonUtils.openActivity(mActivity, ActivityGuojiLocationSelect.class);
			}
		}
	}
	
	/**
	 * Resets all three tabs to their unselected icon and color; each tab switch calls this before
	 * highlighting its own tab.
	 */
	final void restoreMenu(){
		mHomeImage.setImageResource(R.drawable.weixuanzhongzhuye);
		mMoreImage.setImageResource(R.drawable.weixuanzhongliebiao);
		mMineImage.setImageResource(R.drawable.weixuanzhongwode);
		
		mTvHome.setTextColor(getResources().getColor(R.color.selector_menu_color));
		mTvMore.setTextColor(getResources().getColor(R.color.selector_menu_color));
		mTvMine.setTextColor(getResources().getColor(R.color.selector_menu_color));
	}

	/**
	 * A back press 2000 ms or more after the last one only shows a toast and restarts the window.
	 * For example, presses at 10,000 and 11,500 ms are 1,500 ms apart, so the second one finishes
	 * the activity; a second press at 12,000 would show the toast again.
	 */
	long waitTime = 2000;
	long touchTime = 0;
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		if((currentTime-touchTime)>=waitTime) {
			ToastUtils.show(ActivityGlobal.this, "再按一次退出悦途");
			touchTime = currentTime;
		}else{
			defaultFinish();
		}	
	}
	
	/**
	 * Touching outside closes neither this prompt nor the mobile-data prompt, and the back key
	 * also can't close this one. Declining finishes the activity only when the response's update
	 * status equals the forced-update text.
	 */
	private void showUpdateVersionDialog(final UpdateAndroidVersionResponse response) {
		if(alertDialog == null){
			alertDialog = new AlertDialog.Builder(mActivity)
			 .setMessage("有新的版本，是否更新？")
			 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    	        boolean isWifiConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
	    	        boolean isMobileConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
	    	        // Downloads at once only when Wi-Fi is connected and mobile data is not. On
	    	        // mobile data alone it asks again before calling Update, and when both or
	    	        // neither are reported connected, nothing more happens after the prompt
	    	        // closes.
	    	        if(isWifiConnected && !isMobileConnected){
	    	        	Update(response);
	    	        }else if(!isWifiConnected && isMobileConnected){
							// In this second prompt, the positive button declines and may finish
							// the activity, and the negative button goes on with Update.
							AlertDialog dialog1 = new AlertDialog.Builder(mActivity).setMessage("当前使用流量状态,是否要继续更新？")
							.setPositiveButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if(StringUtils.isEquals(response.getUpdateVersionStatus(), "强制更新"))
										finish();
								}
							}).setNegativeButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									Update(response);
								}
							}).create();
							dialog1.setCanceledOnTouchOutside(false);
							dialog1.show();
	    	        }
				}})
			 .setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(StringUtils.isEquals(response.getUpdateVersionStatus(), "强制更新"))
						finish();
				}
			}).create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(false);
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					alertDialog = null;
				}
			});
			alertDialog.show();
		}
	}
	
	/**
	 * Highlights More and creates the order fragment on first use; later calls only show it again
	 * when it is hidden.
	 */
	final void toMoreMenu(){
		restoreMenu();
		mMoreImage.setImageResource(R.drawable.xuanzhongliebiaotab);
		mTvMore.setTextColor(getResources().getColor(R.color.bg_color));
		if(mFragmentOrder == null){
			mFragmentOrder = FragmentOrder.newInstance(null);
			addFragment(mFragmentOrder);
			showFragment(mFragmentOrder);
		}else if(mFragmentOrder.isHidden()){
			showFragment(mFragmentOrder);
		}
	}
	
	/**
	 * Same pattern as toMoreMenu, for the Mine tab and its fragment.
	 */
	final void toMineMenu(){
		restoreMenu();
		mMineImage.setImageResource(R.drawable.xuanzhongliebiaowode);
		mTvMine.setTextColor(getResources().getColor(R.color.bg_color));
		if(mFragmentMine == null){
			mFragmentMine = FragmentMine.newInstance(null);
			addFragment(mFragmentMine);
			showFragment(mFragmentMine);
		}else if(mFragmentMine.isHidden()){
			showFragment(mFragmentMine);
		}
	}
	
	/**
	 * Adds the fragment to the realtabcontent container with a plain commit; callers then call
	 * showFragment to hide the other tabs.
	 */
	public void addFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, fragment);
		transaction.commit();
	}

	/**
	 * Hides every tab fragment created so far and shows the target in the same transaction, so
	 * only the target stays visible. commitAllowingStateLoss lets a switch made after state is
	 * saved, such as from onNewIntent, go through without throwing.
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mFragmentHome != null) transaction.hide(mFragmentHome);
		if (mFragmentOrder != null) transaction.hide(mFragmentOrder);
		if (mFragmentMine != null) transaction.hide(mFragmentMine);
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Holds the downloaded APK, passed from the worker thread to the install call on the UI
	 * thread.
	 */
	File mFile;
	
}
