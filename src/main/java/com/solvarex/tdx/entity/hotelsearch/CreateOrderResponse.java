/*
 * Adds the created order's id, total price and status to the shared error fields. The fields are
 * private, but Gson still fills them reflectively, and status stays null when the JSON omits it.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CreateOrderResponse extends CommomResponse implements Serializable {
	@Expose
	private String orderId;
	@Expose
	private String totalPrice;
	@Expose
	private Integer status;

	public String getOrderId() {
		return orderId;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
