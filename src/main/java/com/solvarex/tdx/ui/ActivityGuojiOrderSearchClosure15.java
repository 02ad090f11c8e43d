/*
 * Handles the reply to a follow or unfollow request for one order row. It parses
 * FlightOrderAttentionResponse, and only a status equal to SUCCESS flips the item's attention flag
 * and restyles the row view it was built with. Any other status shows a failure toast and leaves
 * the item unchanged. The adapter is notified in both cases.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.attention.FlightOrderAttentionResponse;
import com.solvarex.tdx.entity.guonei.OrderItem;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuojiOrderSearchClosure15 extends RequestCallBackWithLoading<String>
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	/**
	 * The order and row view are captured when the request is made, and the reply updates them
	 * directly.
	 */
	final OrderItem item;
	final View view;
	
	ActivityGuojiOrderSearchClosure15(ActivityGuojiOrderSearch activity1, Context context, OrderItem orderitem, View view1)
	{
		super(context);
		activity = activity1;
		item = orderitem;
		view = view1;
	}		
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
			super.onSuccess(responseInfo);
			try {
				JSONObject jsonObject;
				jsonObject = new JSONObject(responseInfo.result);
				String jsonData = jsonObject.get("FlightOrderAttentionResponse").toString();
				FlightOrderAttentionResponse flightOrderAttentionResponse = activity.gson.fromJson(jsonData,
						FlightOrderAttentionResponse.class);
				if (StringUtils.isEquals("SUCCESS", flightOrderAttentionResponse.getFlightOrderAttentionStatus())) {
					// The flag is inverted rather than read from the reply. The branch below
					// styles the row from the new value: followed gets the first colour, the
					// marked icon and the cancel-follow label, and unfollowed gets the other
					// colour, icon and a follow label.
					item.setAttention(!item.isAttention());
					if (item.isAttention()) {
						view.setBackgroundColor(Color.parseColor("#f6aa96"));
						((ImageView)view.findViewById(R.id.shoucang_list_icon)).setImageResource(R.drawable.shoucang_list);
						((TextView)view.findViewById(R.id.delete)).setText("取消关注");
					} else {
						view.setBackgroundColor(Color.parseColor("#b6daa4"));
						((ImageView)view.findViewById(R.id.shoucang_list_icon)).setImageResource(R.drawable.shoucang);
						((TextView)view.findViewById(R.id.delete)).setText("关注");
					}
				} else {
					ToastUtils.show(activity.mActivity, "关注设置失败");
				}
				activity.slideAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
