/*
 * Receives the city static data over HTTP through xUtils. On success the body is parsed into
 * StaticDataRoot with the activity's Gson. An error id shows the server's errorText as a toast.
 * Otherwise the districts of the first static data entry fill mPairs, the district list and a new
 * adapter, and isLoadCityFinish is set, which stops ActivityHotelListClosure16 from fetching
 * again.
 */
package com.solvarex.tdx.ui.hotel;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvarex.tdx.entity.staticdata.StaticData;
import com.solvarex.tdx.entity.staticdata.StaticDataRoot;
import com.solvarex.tdx.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityHotelListClosure26 extends RequestCallBack<String> {
	private final ActivityHotelList activity;

	ActivityHotelListClosure26(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onDoInBackground(ResponseInfo<String> responseInfo) {
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject currentObject = new JSONObject(responseInfo.result);
			// Parsing with JSONObject first means a body that is not a JSON object raises
			// JSONException, caught below, before Gson sees it.
			String bookListString = currentObject.toString();
			StaticDataRoot staticDataRoot = activity.gson.fromJson(bookListString, StaticDataRoot.class);
			if (staticDataRoot.getErrorId() != null) {
				ToastUtils.show(activity.mActivity, currentObject.get("errorText").toString());
			} else {
				activity.mPairs = ((StaticData) staticDataRoot.getStaticDatas().get(0)).getDistricts();
				// addAll appends to the existing mDistrictList, so that list must not be null
				// here.
				activity.mDistrictList.addAll(activity.getDistrict());
				activity.mDetailAdapter = activity.new DistrictAdapter(activity.mActivity, activity.mDistrictList);
				activity.mLvDetail.setAdapter(activity.mDetailAdapter);
				activity.isLoadCityFinish = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
