/*
 * Holds the price details for one passenger type under one policy, with every amount a double.
 * Each value is set on its own, and nothing here computes ticketPrice, tax or settlement from the
 * other fields, so keeping them consistent is up to whoever fills the object. The refund and
 * change rule is held as a TicktRule reference shared with the caller, and every field stays at 0
 * or null until it is set.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;

/**
 * 每个政策价格信息(大人或者小孩) - 这里面包含了返点政策里面的三个信息：
 * customerRewardRatio
 * purchaserPreBaseCommRatio
 * purchaserPreFixCommAmount
 */
public class InterPriceInfo implements Serializable {
	/**
	 * 价格信息Id
	 */
	private String policyId;

	/**
	 * 机票申请时签约的算术加减运算公式，发布责任人，该运算公式结果即为购买官方提供的
	 * 客户预付款和购票金额。,消费者给供应商的开单价格
	 * /上海至XX 2B
	 */
	private double customerPayPrice;

	/**
	 * 客户返点（从供应商进的票）给消费者后，客户减免的金额，不是比例
	 * /上海至XX 2B
	 */
	private double customerReturnAmount;
	
	/**
	 * 客户奖励比率(点位)
	 */
	private double customerRewardRatio;

	/**
	 * 附加费用
	 */
	private double extraFee;
	/**
	 * 代理费用
	 */
	private double issueTicketFee;
	/**
	 * 乘客类型
	 * ADT（成人）、CHD（儿童）、 INF（无成人陪伴婴儿）、INS（有成人陪伴婴儿
	 */
	private String passengerType;
	/**
	 * 采购商基础返点 -- 注意这个字段的注释是这样的，这里需要核对一下
	 * 上游返点、购买比率（手续费）2B
	 * RT:0.0100, OW:0.0120
	 */
	private double purchaserPreBaseCommRatio;
	/**
	 * 固定返点(给购买方采购商的客户)
	 * /上海至XX /2B
	 */
	private double purchaserPreFixCommAmount;

	/**
	 * 退票时间
	 */
	private String refundTime;
	/**
	 * 出票备注 - 特价产品备注
	 */
	private String remarkOut;
	/**
	 * 退改签规则：主要包含了退改签的内容，知道这些内容可以进行后续的退改签操作
	 */
	private TicktRule rule;
	/**
	 * 供应商给客户的开单价格, FOREIGNER重要字段
	 * /上海至XX/2B 
	 */
	private double settlement;
	/**
	 * 最终不含税价-tax
	 */
	private double tax;
	/**
	 * 最终含税价ticket
	 */
	private double ticketPrice;
	/**
	 * 出票时间
	 */
	private String ticketTime;
	/**
	 * 出票类型
	 * BSP、BSP_FORM65、BSP_TP、BSP_SERVICE
	 */
	private String ticketType;

	/**
	 * Matches PolicyReturnPoint.policyId by name only; nothing here links the two.
	 */
	public String getPolicyId() {
		return policyId;
	}
	public double getCustomerPayPrice() {
		return customerPayPrice;
	}
	public double getCustomerReturnAmount() {
		return customerReturnAmount;
	}
	public double getCustomerRewardRatio() {
		return customerRewardRatio;
	}
	public double getExtraFee() {
		return extraFee;
	}
	public double getIssueTicketFee() {
		return issueTicketFee;
	}
	public String getPassengerType() {
		return passengerType;
	}
	/**
	 * The ratio is returned exactly as set, so a value such as 0.0100 stays in that form and is
	 * not turned into 1.
	 */
	public double getPurchaserPreBaseCommRatio() {
		return purchaserPreBaseCommRatio;
	}
	public double getPurchaserPreFixCommAmount() {
		return purchaserPreFixCommAmount;
	}
	public String getRefundTime() {
		return refundTime;
	}
	public String getRemarkOut() {
		return remarkOut;
	}
	/**
	 * Returns the same TicktRule that was set, so edits to it are seen by every holder; it is null
	 * if never set.
	 */
	public TicktRule getRule() {
		return rule;
	}
	public double getSettlement() {
		return settlement;
	}
	/**
	 * This getter and getTicketPrice return separate stored values, so one is not worked out from
	 * the other.
	 */
	public double getTax() {
		return tax;
	}
	public double getTicketPrice() {
		return ticketPrice;
	}
	public String getTicketTime() {
		return ticketTime;
	}
	public String getTicketType() {
		return ticketType;
	}
	/**
	 * No setter checks its input, so negative amounts and null strings are kept as given.
	 */
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public void setCustomerPayPrice(double customerPayPrice) {
		this.customerPayPrice = customerPayPrice;
	}
	public void setCustomerReturnAmount(double customerReturnAmount) {
		this.customerReturnAmount = customerReturnAmount;
	}
	public void setCustomerRewardRatio(double customerRewardRatio) {
		this.customerRewardRatio = customerRewardRatio;
	}
	public void setExtraFee(double extraFee) {
		this.extraFee = extraFee;
	}
	public void setIssueTicketFee(double issueTicketFee) {
		this.issueTicketFee = issueTicketFee;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public void setPurchaserPreBaseCommRatio(double purchaserPreBaseCommRatio) {
		this.purchaserPreBaseCommRatio = purchaserPreBaseCommRatio;
	}
	public void setPurchaserPreFixCommAmount(double purchaserPreFixCommAmount) {
		this.purchaserPreFixCommAmount = purchaserPreFixCommAmount;
	}
	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}
	public void setRemarkOut(String remarkOut) {
		this.remarkOut = remarkOut;
	}
	/**
	 * Stores the caller's TicktRule object itself rather than a copy.
	 */
	public void setRule(TicktRule rule) {
		this.rule = rule;
	}
	public void setSettlement(double settlement) {
		this.settlement = settlement;
	}
	public void setTax(double tax) {
		this.tax = tax;
	}
	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public void setTicketTime(String ticketTime) {
		this.ticketTime = ticketTime;
	}
	/**
	 * The ticket type is free text, so values beyond the four listed in the field comment are
	 * accepted.
	 */
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	
	
}
