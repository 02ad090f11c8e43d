/*
 * Carries the order id and the logged-in user name for an order detail query; there are no
 * accessors, so Gson reads the two private fields directly.
 */
package com.solvarex.tdx.entity.guoneiorderdetail;

import com.google.gson.annotations.Expose;

public class AppOrderDetailQueryRequest {

	@Expose private String orderId;
	@Expose private String loginUserName;
	
	public AppOrderDetailQueryRequest(String orderId, String loginUserName) {
		this.orderId = orderId;
		this.loginUserName = loginUserName;
	}
}
