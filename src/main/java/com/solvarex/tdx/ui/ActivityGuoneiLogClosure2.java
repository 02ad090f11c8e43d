package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.log.OrderLogQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuoneiLogClosure2 extends RequestCallBackWithLoading<String>
{
	final ActivityGuoneiLog activity;

	ActivityGuoneiLogClosure2(ActivityGuoneiLog activityguoneilog, Context context)
	{
		super(context);
		activity = activityguoneilog;
	}

	public void onSuccess(ResponseInfo<String> responseinfo)
	{
		super.onSuccess(responseinfo);
		try
		{
			String s = (new JSONObject(responseinfo.result)).get("OrderLogQueryResponse").toString();
			activity.mOrderLogResponse = activity.gson.fromJson(s, OrderLogQueryResponse.class);
			activity.orderLogInfos = activity.mOrderLogResponse.getOrderLogInfos();
			activity.createLogDetail();
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}
}
