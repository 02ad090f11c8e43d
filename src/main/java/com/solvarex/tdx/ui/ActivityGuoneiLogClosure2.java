/*
 * Callback for the order-log query. It extracts the OrderLogQueryResponse object from the reply
 * JSON and converts it with the activity's gson. It stores the response and its log list on the
 * activity, then has the activity build the rows.
 */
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

	ActivityGuoneiLogClosure2(ActivityGuoneiLog activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		super.onSuccess(responseInfo);
		try
		{
			String responseJson = (new JSONObject(responseInfo.result)).get("OrderLogQueryResponse").toString();
			activity.mOrderLogResponse = activity.gson.fromJson(responseJson, OrderLogQueryResponse.class);
			activity.orderLogInfos = activity.mOrderLogResponse.getOrderLogInfos();
			activity.createLogDetail();
		}
		catch(JSONException e)
		{
			// A missing key or a non-JSON reply is only logged, and no rows are built.
			e.printStackTrace();
		}
	}
}
