/*
 * Request pairing an order ID with a flight type, both @Expose strings, Serializable with
 * serialVersionUID 1.
 */
package com.solvarex.tdx.entity.share;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFlightOrderShareRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String orderId;
	
	@Expose
	private String flightType;
	
	/**
	 * This is the sole constructor, order ID first and then flight type; both are strings, so
	 * swapped arguments still compile.
	 */
	public AppFlightOrderShareRequest(String orderId, String flightType) {
		super();
		this.orderId = orderId;
		this.flightType = flightType;
	}
	public String getFlightType() {
		return flightType;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}	
}
