/*
 * Reports the outcome for one changed order as an endorseOrderId and endorseStatus pair. A list of
 * these forms the result in AppEndorseFlightOrderResponse, and the status stays a raw string with
 * no fixed set of allowed values here.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppEndorseResult implements Serializable{
	private static final long serialVersionUID = 8998371007241507917L;
	@Expose
	private String endorseOrderId;
	@Expose
	private String endorseStatus;
	public String getEndorseOrderId() {
		return endorseOrderId;
	}
	public String getEndorseStatus() {
		return endorseStatus;
	}
	public void setEndorseOrderId(String endorseOrderId) {
		this.endorseOrderId = endorseOrderId;
	}
	public void setEndorseStatus(String endorseStatus) {
		this.endorseStatus = endorseStatus;
	}
}
