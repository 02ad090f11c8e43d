package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.bills.AppBillItem;
import com.solvarex.tdx.entity.bills.AppBillsQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收支明细查询响应
 */
class ActivityBillsClosure8 extends RequestCallBackWithLoading<String> {
	final ActivityBills activity;

	ActivityBillsClosure8(ActivityBills activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// A reply without AppBillsQueryResponse throws JSONException and ends in the failure
			// toast below.
			String responseJson = json.get("AppBillsQueryResponse").toString();
			activity.mQueryResponse = activity.gson.fromJson(responseJson, AppBillsQueryResponse.class);
			List<AppBillItem> billList = activity.mQueryResponse.getBillList();
			// needClear is set for a page-1 reload. Otherwise the new page is appended to the rows
			// already shown.
			if (activity.needClear) {
				activity.appBillItems.clear();
			}
			// An empty page still notifies the adapter, which shows the cleared list, and tells
			// the user there is no record.
			if (null == billList || billList.size() <= 0) {
				ToastUtils.show(activity.mActivity, activity.getString(R.string.no_record));
			} else {
				activity.appBillItems.addAll(billList);
			}
			activity.myAdapter.notifyDataSetChanged();
			// onRefreshComplete is reached on success, parse error and HTTP failure, so the
			// refresh header never stays spinning.
			activity.mLvBills.onRefreshComplete();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.mLvBills.onRefreshComplete();
			ToastUtils.show(activity.mActivity, "加载失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.mLvBills.onRefreshComplete();
	}
}
