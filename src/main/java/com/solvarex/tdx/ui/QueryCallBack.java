/*
 * Receives the order query reply for ActivityBaoxianDetail and stores it as mQueryResponse. It
 * then attaches the page adapter and the tab-syncing listener. Last, it sets the pay button and
 * surrender bar from the reply's available operations and insured statuses.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.baoxiandetail.QueryResponse;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class QueryCallBack extends RequestCallBackWithLoading<String> {
	
	final ActivityBaoxianDetail detail;
	
	QueryCallBack(ActivityBaoxianDetail detail, Context context){
		super(context);
		this.detail = detail; 
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
			// On a missing key or bad JSON, the exception is printed and the pager is left without
			// an adapter.
			String response = new JSONObject(responseInfo.result).get(
					"QueryResponse").toString();
			detail.mQueryResponse = detail.gson.fromJson(response, QueryResponse.class);
			detail.mPager.setAdapter(detail.mAdapter);
			detail.mPager.setOnPageChangeListener(detail.new OrderOnPageChangeListener());
			detail.mPager.setCurrentItem(0);
			List<UnderWritePerson> persons = detail.mQueryResponse
					.getUnderwritePersons();
			// Counts insured people not marked ABORTED. For example, three persons with one
			// ABORTED leave size at 2.
			int size = persons.size();
			for (UnderWritePerson person : persons) {
				if (StringUtils.isEquals("ABORTED", person
						.getInsuredInfo().getStatus())) {
					size--;
				}
			}
			// Operation 1 shows both pay and surrender. Otherwise pay is hidden, and surrender
			// shows only for operation 3 with at least one person not aborted.
			if (detail.mQueryResponse.getAvailOp().contains("1")) {
				detail.mButtonZhifu.setVisibility(View.VISIBLE);
				detail.mTuibaoLayout.setVisibility(View.VISIBLE);
			} else {
				detail.mButtonZhifu.setVisibility(View.GONE);
				if (detail.mQueryResponse.getAvailOp().contains("3")) {
					if (size != 0) {
						detail.mTuibaoLayout.setVisibility(View.VISIBLE);
					} else {
						detail.mTuibaoLayout.setVisibility(View.GONE);
					}
				} else {
					detail.mTuibaoLayout.setVisibility(View.GONE);
				}
			}
			detail.showBaoxianDetail();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
