/*
 * Response callback for the price request. It turns the JSON reply into the activity's price
 * response and group price list, then either builds the passenger list or shows the noMessage
 * view.
 */
package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.baojia.AppFlightGetPriceResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityBaojiaClosure11 extends RequestCallBackWithLoading<String> {

	final ActivityBaojia activity;

	ActivityBaojiaClosure11(ActivityBaojia act, Context ctx, String res) {
		super(ctx, res);
		activity = act;
	}

	@Override
	public void onDoInBackground(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// json.get throws JSONException when the reply lacks the AppFlightGetPriceResponse
			// key; the catch then leaves both activity fields as they were.
			String baojiaStr = json.get("AppFlightGetPriceResponse").toString();
			LogUtils.e("CESHI", "报价：----->>" + responseInfo.result);
			activity.mAppFlightGetPriceResponse = activity.gson.fromJson(
					baojiaStr, AppFlightGetPriceResponse.class);
			activity.mGroupPriceInfos = activity.mAppFlightGetPriceResponse.getGroupPriceInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.showView(activity.noMessage);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		// A null or empty group list shows noMessage; at least one group builds the passenger list
		// and hides noMessage.
		if (activity.mGroupPriceInfos != null && activity.mGroupPriceInfos.size() > 0) {

			activity.createPassengerInfoList();

			activity.goneView(activity.noMessage);
		} else {
			activity.showView(activity.noMessage);
		}
	}

}
