/*
 * Describes one rebate option of a fare policy: ticket type, whether the PNR must be changed, a
 * billing fee, a settlement amount, a rebate ratio, a cash rebate, a remark, the provider's
 * working hours and a policy id. Every field is a plain value with a getter and setter, and
 * nothing is checked or computed, so returnPoint and returnCash are stored side by side and
 * neither is worked out from the other. Unset fields stay 0, false or null.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

/**
 * 一段返点政策
 */
public class PolicyReturnPoint implements Serializable {
	
	/**
	 * 票类型（BSP，BSP_FORM65，BSP_TP，BSP_SERVICE）
	 */
	private String ticketType;
	
	/**
	 * 是否需要更改PNR
	 */
	private boolean needChangePNR;
	
	/**
	 * 操作费用
	 */
	private double billingFee;
	
	/**
	 * 返点结算金额
	 */
	private double settlement;
	
	/**
	 * 返点点位
	 */
	private double returnPoint;
	
	/**
	 * 返钱（现金）
	 */
	private double returnCash;
	
	/**
	 * 附加备注（如‘仅用于团队订座’）
	 */
	private String remark;
	
	/**
	 * 供应商工作时间
	 */
	private String providerWorkTime;
	
	/**
	 * 返点政策id
	 */
	private String policyId;
	
	public boolean isNeedChangePNR() {
		return needChangePNR;
	}
	
	/**
	 * Sets the needChangePNR flag; the parameter name differs from the field, but it is a straight
	 * assignment.
	 */
	public void setNeedChangePNR(boolean ifNeed) {
		this.needChangePNR = ifNeed;
	}
	
	public String getTicketType() {
		return ticketType;
	}
	
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public double getBillingFee() {
		return billingFee;
	}
	
	public void setBillingFee(double billingFee) {
		this.billingFee = billingFee;
	}
	
	public double getSettlement() {
		return settlement;
	}

	/**
	 * Kept apart from InterPriceInfo.settlement; nothing links the two amounts.
	 */
	public void setSettlement(double settlement) {
		this.settlement = settlement;
	}

	public double getReturnPoint() {
		return returnPoint;
	}
	
	public void setReturnPoint(double returnPoint) {
		this.returnPoint = returnPoint;
	}
	
	public double getReturnCash() {
		return returnCash;
	}
	
	public void setReturnCash(double returnCash) {
		this.returnCash = returnCash;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getProviderWorkTime() {
		return providerWorkTime;
	}
	
	public void setProviderWorkTime(String providerWorkTime) {
		this.providerWorkTime = providerWorkTime;
	}
	
	public String getPolicyId() {
		return policyId;
	}
	
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
