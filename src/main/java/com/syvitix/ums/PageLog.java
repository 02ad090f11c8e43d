package com.syvitix.ums;

import android.content.Context;

import com.syvitix.ums.bean.UmsPage;
import com.syvitix.ums.common.LogUtils;
import com.syvitix.ums.common.SPUtils;
import com.syvitix.ums.common.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PageLog {
	
	private static final String LOG_FILE_NAME = "page_log";
	/**
	 * Static so every PageLog instance shares one lock over the log file, including the one
	 * SendLogService builds.
	 */
	private static final Object lock = new Object();
	
	private final Context mContext;

	protected PageLog(Context context){
		mContext = context;
	}
	
	/**
	 * getExternalCacheDir returns null when shared storage is unavailable, so the internal cache
	 * is the fallback.
	 */
	private File getCacheDir(){
		File dir = mContext.getExternalCacheDir();
		if(dir == null){
			dir = mContext.getCacheDir();
		}
		return dir;
	}
	
	private String getPageCacheFileFullName(){
		String path = getCacheDir().getAbsoluteFile() + File.separator + LOG_FILE_NAME;
		LogUtils.i("path --> " + path);
		return path;
	}
	
	/**
	 * Opens the file on each call and writes data plus a newline. With append false the file is
	 * truncated first. Returns false on any error.
	 */
	private boolean write(String data, boolean append){
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(getPageCacheFileFullName(), append));
			writer.write(data);
			writer.newLine();
			writer.flush();
			return true;
		} catch (Exception e) {
			LogUtils.i(e);
		}finally{
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					LogUtils.i(e);
				}
			}
		}
		return false;
	}
	
	public boolean clear(){
		// Leaves a single empty line, which readPages skips, so a cleared log reads as no pages.
		return write("",false);
	}

	public boolean clearTempUmsPage(){
		return SPUtils.clearTempUmsPage(mContext);
	}

	public Object getLock(){
		return lock;
	}

	public long getSessionTime(){
		return SPUtils.obtainSessionTime(mContext);
	}

	public UmsPage obtainCurrentUmsPage() {
		return SPUtils.obtainUmsPage(mContext);
	}

	public UmsPage obtainTempUmsPage() {
		return SPUtils.obtainTempUmsPage(mContext);
	}

	public long obtainUmsPageTime(){
		return SPUtils.obtainUmsPageTime(mContext);
	}

	/**
	 * A missing file yields an empty list. Blank lines are skipped, and after a read error the
	 * lines already read are still parsed.
	 */
	public List<UmsPage> readPages(){
		List<String> logs = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			String fileFullName = getPageCacheFileFullName();
			if(!new File(fileFullName).exists()){
				return new ArrayList<UmsPage>();
			}
			reader = new BufferedReader(new FileReader(fileFullName));
			String line;
			while((line = reader.readLine()) != null){
				if(!StringUtils.isEmpty(line))
					logs.add(line);
			}
		} catch (Exception e) {
			LogUtils.i(e);
		} finally{
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					LogUtils.i(e);
				}
			}
		}
		List<UmsPage> pages = new ArrayList<UmsPage>();
		for(String log : logs){
			UmsPage p = new UmsPage();
			p.parse(log);
			pages.add(p);
		}
		return pages;
	}

	public boolean saveCurrentUmsPage(UmsPage umsPage){
		return SPUtils.saveUmsPage(mContext, umsPage);
	}

	public boolean saveTempUmsPage(UmsPage umsPage) {
		return SPUtils.saveTempUmsPage(mContext, umsPage);
	}

	public boolean saveUmsPageTime(long pageTime){
		return SPUtils.saveUmsPageTime(mContext, pageTime);
	}
	
	public boolean writePageLog(UmsPage umsPage){
		synchronized (getLock()) {
			return write(umsPage.toJson(),true);
		}
	}
}
