package com.syvitix.ums;

import android.content.Context;

import com.syvitix.ums.bean.UmsPage;
import com.syvitix.ums.common.CommonUtils;
import com.syvitix.ums.common.LogUtils;
import com.syvitix.ums.common.SPUtils;
import com.syvitix.ums.common.StringUtils;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLogReq {
	
	private static final String URL_ACTION = "processlog";
	private static final int READ_TIME_OUT = 35000;  // milliseconds
	private static final int CONN_TIME_OUT = 30000;  // milliseconds
	
	private final Context mContext;
	private final PageLog mPageLog;
	
	protected PageLogReq(Context context,PageLog pageLog){
		this.mContext = context;
		this.mPageLog = pageLog;
	}
	
	/**
	 * Builds a form-encoded body such as content=... with name and value UTF-8 encoded. UTF-8 is
	 * always supported, so the catch is not expected to run.
	 */
	private String getQuery(List<NameValuePair> params){
		try {
			StringBuilder result = new StringBuilder();
			boolean first = true;
			for (NameValuePair pair : params) {
				if (first)
					first = false;
				else
					result.append("&");
				
				result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				result.append("=");
				result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			return result.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("URLEncoder.encode() failed");
		}
	}

	/**
	 * Returns null when no pages are stored. Pages whose JSON cannot be reparsed are left out of
	 * the array.
	 */
	private String getReqData(){
		JSONArray dataArray = new JSONArray();
		List<UmsPage> pages = mPageLog.readPages();
		if (pages.size() == 0) {
			return null;
		}
		for (UmsPage p : pages) {
			try {
				dataArray.put(new JSONObject(p.toJson()));
			} catch (JSONException e) {
				LogUtils.i(e);
			}
		}
		return dataArray.toString();
	}
	
	/**
	 * This is plain concatenation, so the stored host must already end with the path separator
	 * that goes before processlog.
	 */
	private String getReqUrl(){
		String host = SPUtils.obtainHost(mContext);
		return host + URL_ACTION;
	}
	
	public void clearPageLog(){
		boolean isClear = mPageLog.clear();
		LogUtils.i("CLEAR PAGE LOG " + isClear);
	}
	
	public void performReq(){
		// The lock is held across read, upload and clear, so a page appended during the upload
		// cannot be wiped by the clear.
		synchronized (mPageLog.getLock()) {
			try {
				boolean isAvailable = CommonUtils.isNetworkAvailable(mContext);
				if(!isAvailable){
					LogUtils.i("Network Unavailable");
					return;
				}
				
				String jsonData = getReqData();
				if(StringUtils.isEmpty(jsonData)){
					LogUtils.i("NO DATA TO POST");
					return;
				}
				LogUtils.i("\nPOST DATA\n" + jsonData);
				String requestURL = getReqUrl();
				LogUtils.i("request url -->" + requestURL);
				URL url = new URL(requestURL);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(READ_TIME_OUT);
				conn.setConnectTimeout(CONN_TIME_OUT);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setDoOutput(true);
				conn.setDoInput(true);
				
				List<NameValuePair> postData = new ArrayList<NameValuePair>();
				postData.add(new BasicNameValuePair("content", jsonData));
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(getQuery(postData));
				writer.flush();
				writer.close();
				
				conn.connect();
				int respCode = conn.getResponseCode();
				LogUtils.i("send log response code " + respCode);
				// Only HTTP 200 clears the log. Any other code, a timeout or an exception keeps it
				// for the next alarm.
				if(respCode == HttpURLConnection.HTTP_OK){
					clearPageLog();
				}
			} catch (SocketTimeoutException e) {
				LogUtils.i("SocketTimeoutException " + e);
			} catch (Exception e) {
				LogUtils.i("Exception " + e);
			}
		}
	}
}
