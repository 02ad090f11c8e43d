/*
 * Handles the traveller query reply for ActivityBaoxianChoosePassenger and writes its results
 * straight into that activity's fields. onDoInBackground parses the reply into travellers, builds
 * and sorts the display list, and refreshes traveller status. onSuccess then binds that list to
 * the traveller ListView through a new SortTranvelAdapter.
 */
package com.solvarex.tdx.ui;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.solvarex.tdx.entity.travellerquery.TravellerInfo;
import com.solvarex.tdx.entity.travellerquery.TravellerQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityBaoxianChoosePassengerClosure9 extends RequestCallBackWithLoading<String> {
	
	final ActivityBaoxianChoosePassenger passenger;
	

	ActivityBaoxianChoosePassengerClosure9(ActivityBaoxianChoosePassenger passenger, Context context, String message) {
		super(context, message);
		this.passenger = passenger;
	}

	@Override
	public void onDoInBackground(ResponseInfo<String> responseInfo) {
		
		try {
			// The reply wraps its payload under the key TravellerQueryResponse. A missing key or
			// bad JSON throws JSONException, which is only printed, so the activity fields stay
			// unchanged.
			String response = new JSONObject(responseInfo.result).get("TravellerQueryResponse").toString();
			passenger.mTravellerQueryResponse = passenger.gson.fromJson(response, TravellerQueryResponse.class);
			List<TravellerInfo> infos = passenger.mTravellerQueryResponse.getTravellerInfo();
			// With a null or empty traveller list nothing is replaced, so onSuccess binds whatever
			// mSourceDateList already held.
			if(infos != null && infos.size() > 0){
				passenger.travellerInfos = infos;
				passenger.mDateList = passenger.filledData();
				
				// 根据a-z进行排序源数据
				passenger.mSourceDateList = passenger.mDateList;
				// Both fields now name the same list, so this sort reorders mDateList as well.
				Collections.sort(passenger.mSourceDateList, passenger.mPinyinTravellerComparator);				
				
				passenger.changeTravellerStatus();
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		passenger.sortAdapter = passenger.new SortTranvelAdapter(passenger.mActivity, passenger.mSourceDateList);
		passenger.mTravellerListView.setAdapter(passenger.sortAdapter);
		passenger.sortAdapter.notifyDataSetChanged();
	}
}
