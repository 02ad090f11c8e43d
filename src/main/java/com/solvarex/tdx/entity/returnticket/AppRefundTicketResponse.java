/*
 * Reply to a refund application, holding the external and original order IDs plus one
 * AppRefundApplyResult per application, each with its status and refund order ID. Every field is
 * @Expose, so Gson reads and writes all three.
 */
package com.solvarex.tdx.entity.returnticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppRefundTicketResponse implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized responses readable; changing it breaks
	 * their deserialization.
	 */
	private static final long serialVersionUID = -4390954900566636336L;

	@Expose
	private String externalOrderID;

	@Expose
	private String originalOrderID;

	@Expose
	private List<AppRefundApplyResult> refundApplyResult;

	// <ExternalOrderID>...</ExternalOrderID>
	// <OriginalOrderID>...</OriginalOrderID>
	// <RefundApplyResult>
	// <AppRefundApplyResult>...</AppRefundApplyResult>
	// </RefundApplyResult>

	public String getExternalOrderID() {
		return externalOrderID;
	}

	public String getOriginalOrderID() {
		return originalOrderID;
	}

	public List<AppRefundApplyResult> getRefundApplyResult() {
		return refundApplyResult;
	}

	public void setExternalOrderID(String externalOrderID) {
		this.externalOrderID = externalOrderID;
	}

	public void setOriginalOrderID(String originalOrderID) {
		this.originalOrderID = originalOrderID;
	}

	public void setRefundApplyResult(
			List<AppRefundApplyResult> refundApplyResult) {
		// Stores the list reference as given, without copying.
		this.refundApplyResult = refundApplyResult;
	}

}
