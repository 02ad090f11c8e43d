/*
 * Holds the answer to a ticket-change request: origOrderId plus a list of AppEndorseResult
 * entries, each pairing a change order id with its status.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppEndorseFlightOrderResponse implements Serializable{
	private static final long serialVersionUID = -1557842217071036530L;
	@Expose
	private List<AppEndorseResult> endorseResult;
	@Expose
	private String origOrderId;
	public List<AppEndorseResult> getEndorseResult() {
		return endorseResult;
	}
	public String getOrigOrderId() {
		return origOrderId;
	}
	/**
	 * Keeps the passed list reference as is, including null.
	 */
	public void setEndorseResult(List<AppEndorseResult> endorseResult) {
		this.endorseResult = endorseResult;
	}
	public void setOrigOrderId(String origOrderId) {
		this.origOrderId = origOrderId;
	}
}
