/*
 * Bundles the inputs for cancelling an order: the order id, an external id, the operator and
 * whether the PNR is cancelled as well. Unlike the Gson-mapped classes nearby, its fields carry no
 * @Expose, and the only constructor takes all four values.
 */
package com.solvarex.tdx.entity.guonei;

import java.io.Serializable;

public class CancelOrderRequest implements Serializable{

	private String orderID;
	private String externalOrderID;
	private String operator;
	/**
	 * Primitive, so it can never be null; each caller chooses true or false when constructing the
	 * request.
	 */
	private boolean cancelPNR;

	public CancelOrderRequest(String orderID, String externalOrderID, String operator, boolean cancelPNR) {
		this.orderID = orderID;
		this.externalOrderID = externalOrderID;
		this.operator = operator;
		this.cancelPNR = cancelPNR;
	}

	public String getExternalOrderID() {
		return externalOrderID;
	}

	public String getOperator() {
		return operator;
	}

	public String getOrderID() {
		return orderID;
	}

	public boolean isCancelPNR() {
		return cancelPNR;
	}

	public void setCancelPNR(boolean cancelPNR) {
		this.cancelPNR = cancelPNR;
	}

	public void setExternalOrderID(String externalOrderID) {
		this.externalOrderID = externalOrderID;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
