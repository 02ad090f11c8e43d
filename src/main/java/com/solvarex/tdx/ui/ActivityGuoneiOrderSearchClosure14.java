/*
 * Handles the response to an order list query made from ActivityGuoneiOrderSearch, writing the
 * results straight into that activity's fields. On success it parses the JSON, stores the total
 * page count, clears the list when needClear is set, appends the new items, refreshes the adapter
 * and switches between the result and empty views. Both success and failure end the
 * pull-to-refresh.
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

class ActivityGuoneiOrderSearchClosure14 extends
		RequestCallBackWithLoading<String> {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure14(final ActivityGuoneiOrderSearch activity_, Context context) {
		super(context);
		activity = activity_;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		LogUtils.e("返回结果：", responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			// The payload is nested under the OrderListQueryCommonResponse key, and a missing key
			// throws the JSONException caught below.
			String responseJson = jsonObject.get("OrderListQueryCommonResponse").toString();
			OrderListQueryCommonResponse requestEntity = activity.gson.fromJson(responseJson, OrderListQueryCommonResponse.class);
			activity.totalPage = Integer.parseInt(requestEntity.getTotalPage());
			List<OrderItem> orderItems = requestEntity.getOrderList();
			// When needClear is set, the list is replaced rather than extended with the next page.
			if(activity.needClear){
				activity.orderItemList.clear();
			}
			if (orderItems != null && orderItems.size() > 0) {
				activity.orderItemList.addAll(orderItems);
			} else {
				ToastUtils.show(activity.mActivity, activity.getString(R.string.no_record));
			}
			activity.slideAdapter.notifyDataSetChanged();
			// The result and empty views follow totalPage, not the size of this page, so an empty
			// page with totalPage 3 still shows the count.
			if(activity.totalPage > 0){
				activity.mSearchCount.setText(requestEntity.getTotalCount());
				activity.mSearchResult.setVisibility(View.VISIBLE);
				activity.mSearchNone.setVisibility(View.GONE);
			}else{
				activity.mSearchResult.setVisibility(View.GONE);
				activity.mSearchNone.setVisibility(View.VISIBLE);
			}
			activity.mPullRefreshListView.onRefreshComplete();
		} catch (JSONException e) {
			e.printStackTrace();
			// Stops the refresh indicator even when parsing fails.
			activity.mPullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.mPullRefreshListView.onRefreshComplete();
	}
}
