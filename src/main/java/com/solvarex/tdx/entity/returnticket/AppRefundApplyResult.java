/*
 * Carries the outcome of one refund application, a status string and a refund order ID, both
 * @Expose for Gson; AppRefundTicketResponse holds a list of these.
 */
package com.solvarex.tdx.entity.returnticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRefundApplyResult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier Java-serialized instances readable; changing it makes
	 * them fail to deserialize.
	 */
	private static final long serialVersionUID = 1467452664567764329L;

	@Expose
	private String applyStatus; // 0申请成功，1申请失败

	@Expose   
	private String refundOrderID;
	// <ApplyStatus>...</ApplyStatus>
	// <RefundOrderID>...</RefundOrderID>

	public String getApplyStatus() {
		return applyStatus;
	}

	public String getRefundOrderID() {
		return refundOrderID;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setRefundOrderID(String refundOrderID) {
		this.refundOrderID = refundOrderID;
	}

}
