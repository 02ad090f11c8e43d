/*
 * Holds the answer to a pay call: the order id and a payUrl string, both plain text with no
 * checking, on top of what CommomResponse carries.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderPayResponse extends CommomResponse implements Serializable {
	@Expose private String orderId;
	@Expose private String payUrl;
	public String getOrderId() {
		return orderId;
	}
	public String getPayUrl() {
		return payUrl;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
}
