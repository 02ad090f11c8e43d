/*
 * Handles the response of a stopover query made from the order detail fragment. It parses the JSON
 * body, stores the stop list on the outer fragment, and shows that list in a dialog with a single
 * dismiss button.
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

class FragmentGuoneiOrderDetail$7 extends RequestCallBackWithLoading<String> {
	final FragmentGuoneiOrderDetail this$0;

	FragmentGuoneiOrderDetail$7(final FragmentGuoneiOrderDetail detail, final Context context) {
		super(context);
		this.this$0 = detail;
	}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			final JSONObject jsonObject = new JSONObject(responseInfo.result);
			// The payload must sit under the FlightStopQueryResponse key. A missing key makes get
			// throw JSONException, which is caught below, so no dialog appears.
			final FlightStopQueryResponse flightStopQueryResponse = BaseContainerFragment.gson
					.fromJson(jsonObject.get("FlightStopQueryResponse").toString(), FlightStopQueryResponse.class);
			// The outer fragment's stop is replaced only after parsing succeeds. A parse failure
			// leaves the previous list in place.
			this.this$0.stop = flightStopQueryResponse.getStop();
			final View inflate = LayoutInflater.from(this.this$0.mActivity)
					.inflate(R.layout.dialog_stopover, null);
			final ListView listView = (ListView) inflate.findViewById(R.id.lv_stopover);
			// The adapter is stored on the outer fragment next to stop, so both refer to the same
			// list.
			this.this$0.myAdapter = this.this$0.new MyAdapter(this.this$0.mActivity, this.this$0.stop);
			listView.setAdapter(this.this$0.myAdapter);
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0.mActivity);
			// Back presses and outside touches do not close the dialog; only the negative button
			// does.
			builder.setCancelable(false);
			builder.setView(inflate);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialogInterface, final int which) {
					dialogInterface.dismiss();
				}
			});
			builder.show();
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
}
