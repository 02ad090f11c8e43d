/*
 * Response callback for the stopover query. It parses the FlightStopQueryResponse part of the
 * reply, stores its stop list on the activity, and shows that list in a dialog built from
 * dialog_stopover.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.stopover.FlightStopQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityBaojiaClosure6 extends RequestCallBackWithLoading<String> {
	
	final ActivityBaojia activity;

	ActivityBaojiaClosure6(ActivityBaojia act, Context ctx) {
		super(ctx);
		activity = act;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// A reply without the FlightStopQueryResponse key throws JSONException here, so no
			// dialog is shown.
			String stopOverStr = json.get("FlightStopQueryResponse").toString();
			FlightStopQueryResponse flightStopQueryResponse = activity.gson
					.fromJson(stopOverStr, FlightStopQueryResponse.class);
			activity.stop = flightStopQueryResponse.getStop();

			View view = LayoutInflater.from(activity.mActivity).inflate(R.layout.dialog_stopover, null);
			// 中转列表
			ListView lvStopover = (ListView) view
					.findViewById(R.id.lv_stopover);
			// MyAdapter is an inner class of ActivityBaojia and needs an enclosing instance; each
			// successful reply replaces activity.myAdapter with a new one over the new stop list.
			activity.myAdapter = activity.new MyAdapter(
					activity.mActivity, activity.stop);
			lvStopover.setAdapter(activity.myAdapter);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.mActivity);
			// With cancel disabled, back presses and outside touches leave the dialog open, so
			// only the negative button below dismisses it.
			builder.setCancelable(false);
			builder.setView(view);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
