/*
 * Request body for fetching home-page ads: it passes the five common fields to CommomRequest's
 * constructor and adds one list of ad locations.
 */
package com.solvarex.tdx.entity.home;

import java.util.List;

/**
 * 首页广告请求对象
 */
public class AdShowRequest extends CommomRequest {
	public List<String> adLocations;// 广告位置

	public AdShowRequest(String platformKey, String customerKey,
	                     String method, String timestamp, String signature, List<String> adLocations) {
		super(platformKey, customerKey, method, timestamp, signature);
		// Stores the caller's list reference as is, so later changes to that list show through the
		// getter.
		this.adLocations = adLocations;
	}

	public List<String> getAdLocations() {
		return adLocations;
	}

	public void setAdLocations(List<String> adLocations) {
		this.adLocations = adLocations;
	}

}
