/*
 * Callback for the flight stop query. It parses "FlightStopQueryResponse", stores its stop list on
 * the activity and wraps that list in the activity's MyAdapter. It then shows the list in a dialog
 * that closes only through its "取消" button. If the JSON lacks the key, the JSONException is caught
 * and no dialog appears.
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

class ActivityCreateOrderClosure7 extends RequestCallBackWithLoading<String> {
	
	final ActivityCreateOrder activity;

	ActivityCreateOrderClosure7(ActivityCreateOrder activity, Context context)
	{
	    super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		super.onSuccess(responseInfo);
		try {
			JSONObject json_1 = new JSONObject(responseInfo.result);// 返回的结果
            String str = json_1.get("FlightStopQueryResponse").toString();
			//数据解析：经停信息
			FlightStopQueryResponse res = this.activity.gson.fromJson(str, FlightStopQueryResponse.class);
		     
		    // The list is kept on the activity, and the adapter built next receives that same
		    // reference.
		    this.activity.stop = res.getStop();
		    
		    View v_stop = LayoutInflater.from(this.activity.mActivity).inflate(R.layout.dialog_stopover, null);
		    ListView lv = (ListView)v_stop.findViewById(R.id.lv_stopover);
		    
		    // Inner-class creation syntax: MyAdapter is bound to this ActivityCreateOrder
		    // instance.
		    this.activity.myAdapter = this.activity.new MyAdapter(this.activity.mActivity,this.activity.stop);
		    lv.setAdapter(this.activity.myAdapter);
		    
		    AlertDialog.Builder b = new AlertDialog.Builder(this.activity.mActivity);
		    // With cancelable off, back presses and outside touches do not close the dialog, so
		    // the negative button is the only way out.
		    b.setCancelable(false);
		    b.setView(v_stop);
		    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		dialog.dismiss();
		    	}
		    });
		    b.show();
		    
		} catch (JSONException e) {
			  e.printStackTrace();
		}
	}

}
