/*
 * Groups the refund details for one split PNR, the separatedPNR string plus a list of
 * AppRtRefundDetail ticket entries; AppRefundTicketRequest carries a list of these, and both
 * fields are @Expose for Gson.
 */
package com.solvarex.tdx.entity.returnticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 申请退票相关信息
 * 
 */
public class AppRefundInfo implements Serializable {

	private static final long serialVersionUID = 6519563273796486419L;

	@Expose
	private String separatedPNR;

	@Expose
	private List<AppRtRefundDetail> refundDetail;

	// <SeparatedPNR>...</SeparatedPNR>
	// <!--退/拆编号-->
	// <RefundDetail>
	// <AppRtRefundDetail>...</AppRtRefundDetail>
	// </RefundDetail>

	public AppRefundInfo() {
		// The no-arg constructor gives reflective mappers such as Gson an empty instance whose
		// fields they then fill.
		super();
	}

	public AppRefundInfo(String separatedPNR,
			List<AppRtRefundDetail> refundDetail) {
		super();
		this.separatedPNR = separatedPNR;
		// Keeps the caller's list reference rather than a copy, so later changes to that list show
		// through getRefundDetail.
		this.refundDetail = refundDetail;
	}

	public List<AppRtRefundDetail> getRefundDetail() {
		return refundDetail;
	}

	public String getSeparatedPNR() {
		return separatedPNR;
	}

	public void setRefundDetail(List<AppRtRefundDetail> refundDetail) {
		this.refundDetail = refundDetail;
	}

	public void setSeparatedPNR(String separatedPNR) {
		this.separatedPNR = separatedPNR;
	}

}
