/*
 * Groups six free-text after-sale remarks of an order, one for each rule kind named in the field
 * comments. The class only stores and returns these strings: it applies no rule and fills no
 * default, so an absent remark stays null.
 */
package com.solvarex.tdx.entity.guoneiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EndorseAndRefundRule implements Serializable{

	/**
	 * Explicit version id: Java serialization rejects stored instances whose id differs, so keep
	 * it unchanged unless old serialized data can be discarded.
	 */
	private static final long serialVersionUID = 7286062390606091493L;
	@Expose private String ticketBounceRemark;// 退票
	@Expose private String ticketCancelRemark;// 注销
	@Expose private String ticketSignChangeRemark;// 签转
	@Expose private String ticketChangeRemark;// 变更
	@Expose private String outRemark;// 废票
	@Expose private String extraRule;// 附加规则
	 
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
