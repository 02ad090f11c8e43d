/*
 * Carries the outcome of an order cancellation as a single OrderCancelStatusEnum value, which
 * stays null until it is set.
 */
package com.solvarex.tdx.entity.guonei;

import java.io.Serializable;

public class CancelOrderResponse implements Serializable{

	private OrderCancelStatusEnum orderCancelStatus;

	public OrderCancelStatusEnum getOrderCancelStatus() {
		return orderCancelStatus;
	}

	public void setOrderCancelStatus(OrderCancelStatusEnum orderCancelStatus) {
		this.orderCancelStatus = orderCancelStatus;
	}
	
}
