/*
 * Serializable holder of six free-text rule remarks, each a String with a getter and setter and
 * marked for Gson by @Expose. GroupPriceInfo keeps these in a list, so one price group can carry
 * several rule sets. Nothing here parses or checks the text, and any field may be null when
 * absent.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 退改规则
 */
public class AppEndorseAndRefundRule implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 额外规则*/
	@Expose
	private String extraRule;
	/** 出票备注*/
	@Expose
	private String outRemark;
	/** 废票规则*/
	@Expose
	private String ticketBounceRemark;
	/** 退票规则*/
	@Expose
	private String ticketCancelRemark;
	/** 改期规则*/
	@Expose
	private String ticketChangeRemark;
	/** 签转改期规则*/
	@Expose
	private String ticketSignChangeRemark;

	/**
	 * Getters return the stored String as is, so callers must handle null for any remark the
	 * response left out.
	 */
	public String getExtraRule() {
		return extraRule;
	}

	public String getOutRemark() {
		return outRemark;
	}

	public String getTicketBounceRemark() {
		return ticketBounceRemark;
	}

	public String getTicketCancelRemark() {
		return ticketCancelRemark;
	}

	public String getTicketChangeRemark() {
		return ticketChangeRemark;
	}

	public String getTicketSignChangeRemark() {
		return ticketSignChangeRemark;
	}

	public void setExtraRule(String extraRule) {
		this.extraRule = extraRule;
	}

	public void setOutRemark(String outRemark) {
		this.outRemark = outRemark;
	}

	public void setTicketBounceRemark(String ticketBounceRemark) {
		this.ticketBounceRemark = ticketBounceRemark;
	}

	public void setTicketCancelRemark(String ticketCancelRemark) {
		this.ticketCancelRemark = ticketCancelRemark;
	}

	public void setTicketChangeRemark(String ticketChangeRemark) {
		this.ticketChangeRemark = ticketChangeRemark;
	}

	public void setTicketSignChangeRemark(String ticketSignChangeRemark) {
		this.ticketSignChangeRemark = ticketSignChangeRemark;
	}

}
