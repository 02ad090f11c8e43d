/*
 * Parses the server's hot-city and all-city response, compares its two version numbers with the
 * local ones passed in, and asks the activity to refresh only the parts that changed. The tag
 * picks the JSON key: 1 reads the international wrapper and any other value reads the domestic
 * one. Both decode into the same response type. All the work is in onDoInBackground; the failure
 * and success callbacks do nothing.
 */
package com.solvarex.tdx.ui;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对比服务端的热门城市与全部城市版本，有更新时刷新列表。
 * 国内国际共用
 *
 */
class ActivityGuojiHotCityClosure13 extends RequestCallBack<String> {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure13(ActivityGuojiHotCity activity, Object userData, final int tag, final int loaclAllVersion, final int localHotVersion) {
		super(userData);
		this.activity = activity;
		this.tag = tag;
		this.loaclAllVersion = loaclAllVersion;
		this.localHotVersion = localHotVersion;
	}

	private final int tag;

	private final int loaclAllVersion;

	private final int localHotVersion;

	@Override
	public void onDoInBackground(ResponseInfo<String> response) {
		String tempTag = "";
		try {
			if (tag == 1) {
				tempTag = "GetHotInternationalCitiesAndAllCitiesResponse";
			} else {
				tempTag = "GetHotDomesticCitiesAndAllCitiesResponse";
			}
			JSONObject json = new JSONObject(response.result);
			// A missing key makes get throw JSONException, which the catch below logs, and then no
			// list is updated.
			Object object = json.get(tempTag);
			GetHotDomesticCitiesAndAllCitiesResponse result = JSON.parseObject(object.toString(), GetHotDomesticCitiesAndAllCitiesResponse.class);
			if (result != null) {
				int remoteHotVersion = result.getHotCityVersionNew();
				int remoteAllVersion = result.getAllCityVersionNew();
				if (!(remoteAllVersion == loaclAllVersion && remoteHotVersion == localHotVersion)) {// 保存数据
					// Modes passed to updateList are 1 when only the hot version changed, 2 when
					// only the all-city version changed, and 0 when both changed; for example,
					// local all 5, hot 3 against remote 5, 4 gives mode 1.
					if (remoteAllVersion == loaclAllVersion || remoteHotVersion == localHotVersion) { // 去获取另外一个的
						if (remoteAllVersion == loaclAllVersion && remoteHotVersion != localHotVersion) { // 全部城市没更新
							activity.updateList(result, 1, tag);
						} else if (remoteAllVersion != loaclAllVersion && remoteHotVersion == localHotVersion) { // 热门城市没更新
							activity.updateList(result, 2, tag);
						}
					} else {// 均去获取
						activity.updateList(result, 0, tag);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
	}
}
