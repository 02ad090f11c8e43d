/*
 * Handles the reply to an order-list query for the order search screen and writes the results into
 * the owning activity's fields. It unwraps the nested response and stores the page count. It then
 * either replaces or extends the activity's order list, depending on the activity's needClear
 * flag, and refreshes the adapter. Finally it switches between the result and no-result views and
 * stops the pull-to-refresh indicator.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guonei.OrderItem;
import com.solvarex.tdx.entity.guonei.OrderListQueryCommonResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityGuojiOrderSearchClosure14 extends RequestCallBackWithLoading<String>
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure14(ActivityGuojiOrderSearch activity1, Context context)
	{
		super(context);
		activity = activity1;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		LogUtils.e("返回结果：", responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			// The payload sits under this key, and its JSON text is mapped by the activity's Gson
			// instance into the typed response.
			String jsonData = jsonObject.get("OrderListQueryCommonResponse").toString();
			OrderListQueryCommonResponse orderListQueryCommonResponse = activity.gson.fromJson(jsonData,
					OrderListQueryCommonResponse.class);
			activity.totalPage = Integer.parseInt(orderListQueryCommonResponse.getTotalPage());
			// 数据
			List<OrderItem> orderItems = orderListQueryCommonResponse.getOrderList();
			// 如果应该清除数据
			if (activity.needClear) {
				// 清除活动的数据源
				activity.orderItemList.clear();
			}
			// With needClear set, an empty page leaves the list empty and shows the no-record
			// toast; otherwise earlier items stay and new ones are appended.
			if (orderItems != null && orderItems.size() > 0) {
				activity.orderItemList.addAll(orderItems);
			} else {
				ToastUtils.show(activity.mActivity, activity.getString(R.string.no_record));
			}
			activity.slideAdapter.notifyDataSetChanged();
			// Visibility follows totalPage, not list size, so a totalPage of 0 shows the empty
			// view even if items remain in the list.
			if (activity.totalPage > 0) {
				activity.mSearchCount.setText(orderListQueryCommonResponse.getTotalCount());
				activity.mSearchResult.setVisibility(View.VISIBLE);
				activity.mSearchNone.setVisibility(View.GONE);
			} else {
				activity.mSearchResult.setVisibility(View.GONE);
				activity.mSearchNone.setVisibility(View.VISIBLE);
			}
			activity.mPullRefreshListView.onRefreshComplete();
		} catch (JSONException e1) {
			e1.printStackTrace();
			activity.mPullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		// The indicator is stopped here, as on the success and JSON-error paths, so a failed
		// request does not leave it spinning.
		activity.mPullRefreshListView.onRefreshComplete();
	}
}
