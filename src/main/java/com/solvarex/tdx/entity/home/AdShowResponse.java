/*
 * Response for home-page ads: on top of CommomResponse's status and error fields, it holds ad
 * lists grouped by string key in one map.
 */
package com.solvarex.tdx.entity.home;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

/**
 * 首页广告返回对象
 */
public class AdShowResponse extends CommomResponse {
	@Expose
	Map<String, List<Advertisement>> adGroups;

	public Map<String, List<Advertisement>> getAdGroups() {
		return adGroups;
	}

	public void setAdGroups(Map<String, List<Advertisement>> adGroups) {
		this.adGroups = adGroups;
	}
}
