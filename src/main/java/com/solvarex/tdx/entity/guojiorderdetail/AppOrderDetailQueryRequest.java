/*
 * Carries the order id and login user name for an order detail query. The constructor sets both,
 * and no setters or getters exist.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

// 查询-订单详情 请求
public class AppOrderDetailQueryRequest {

	@Expose
	private String orderId;

	@Expose
	private String loginUserName;

	public AppOrderDetailQueryRequest(String orderId, String loginUserName) {
		super();
		this.orderId = orderId;
		this.loginUserName = loginUserName;
	}
	
}
