package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.log.OrderLogQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuoneiLogClosure2 extends RequestCallBackWithLoading<String>
{
	final ActivityGuoneiLog this$0;

	ActivityGuoneiLogClosure2(ActivityGuoneiLog activityguoneilog, Context context)
	{
		super(context);
		this$0 = activityguoneilog;
	}

	public void onSuccess(ResponseInfo<String> responseinfo)
	{
		super.onSuccess(responseinfo);
		try
		{
			String s = (new JSONObject(responseinfo.result)).get("OrderLogQueryResponse").toString();
			this$0.mOrderLogResponse = this$0.gson.fromJson(s, OrderLogQueryResponse.class);
			this$0.orderLogInfos = this$0.mOrderLogResponse.getOrderLogInfos();
			this$0.createLogDetail();
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}
}
