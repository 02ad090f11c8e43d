/*
 * Serializable price quote for one passenger type, holding amounts as doubles and policy, timing
 * and remark details as Strings, each exposed to Gson. GroupPriceInfo holds up to three of these,
 * one in each passenger-type field. The only initialized field is isArmyRule, which starts as "0";
 * nothing here computes or cross-checks the amounts.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 报价信息
 */
public class AppPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 顾客支付价格*/
	@Expose
	private double customerPayPrice;
	/** 顾客返回金额*/
	@Expose
	private double customerReturnAmount;
	/** 机建/燃油*/
	@Expose
	private double departureAndFuelTax;
	/** 额外费用*/
	@Expose
	private double extraFee;
	/** 是否执行军警政策:0(不执行)/1(执行),默认为"0"*/
	@Expose
	private String isArmyRule = "0";
	/** 出票速度*/
	@Expose
	private String issueSpeed;
	/** 乘客类型:ADU(成人)/CHD(儿童)/INF(婴儿)*/
	@Expose
	private String passengerType;
	/** 政策ID*/
	@Expose
	private String policyId;
	/** 退款时间*/
	@Expose
	private String refundTime;
	/** 出票备注*/
	@Expose
	private String remarkOut;
	/** 返点*/
	@Expose
	private String returnPoint;
	/** 结算价*/
	@Expose
	private double settlement;
	/** 票房价*/
	@Expose
	private double ticketPrice;
	/** 出票时间*/
	@Expose
	private String ticketTime;
	/** 出票类型*/
	@Expose
	private String ticketType;
	/** 第三方编号返回*/
	@Expose
	private String tripartiteNo;

	/**
	 * Amount getters return raw doubles; a value missing from the JSON leaves 0.0, which cannot be
	 * told apart from a real zero.
	 */
	public double getCustomerPayPrice() {
		return customerPayPrice;
	}

	public double getCustomerReturnAmount() {
		return customerReturnAmount;
	}

	public double getDepartureAndFuelTax() {
		return departureAndFuelTax;
	}

	public double getExtraFee() {
		return extraFee;
	}

	/**
	 * Returns "0" unless a setter or a deserialized value replaced it, because Gson builds the
	 * object through the implicit no-argument constructor, which runs the field initializer.
	 */
	public String getIsArmyRule() {
		return isArmyRule;
	}

	public String getIssueSpeed() {
		return issueSpeed;
	}

	/**
	 * Passenger type is an unchecked String; nothing limits it to the three documented codes.
	 */
	public String getPassengerType() {
		return passengerType;
	}

	public String getPolicyId() {
		return policyId;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public String getRemarkOut() {
		return remarkOut;
	}

	/**
	 * returnPoint is kept as a String, unlike the double amounts, so it must be parsed before any
	 * arithmetic.
	 */
	public String getReturnPoint() {
		return returnPoint;
	}

	public double getSettlement() {
		return settlement;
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

	public String getTripartiteNo() {
		return tripartiteNo;
	}

	/**
	 * Setters store values as given, with no rounding or sign check.
	 */
	public void setCustomerPayPrice(double customerPayPrice) {
		this.customerPayPrice = customerPayPrice;
	}

	public void setCustomerReturnAmount(double customerReturnAmount) {
		this.customerReturnAmount = customerReturnAmount;
	}

	public void setDepartureAndFuelTax(double departureAndFuelTax) {
		this.departureAndFuelTax = departureAndFuelTax;
	}

	public void setExtraFee(double extraFee) {
		this.extraFee = extraFee;
	}

	/**
	 * Any String is accepted, including null; a null here replaces the "0" default.
	 */
	public void setIsArmyRule(String isArmyRule) {
		this.isArmyRule = isArmyRule;
	}

	public void setIssueSpeed(String issueSpeed) {
		this.issueSpeed = issueSpeed;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public void setRemarkOut(String remarkOut) {
		this.remarkOut = remarkOut;
	}

	public void setReturnPoint(String returnPoint) {
		this.returnPoint = returnPoint;
	}

	public void setSettlement(double settlement) {
		this.settlement = settlement;
	}

	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public void setTicketTime(String ticketTime) {
		this.ticketTime = ticketTime;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public void setTripartiteNo(String tripartiteNo) {
		this.tripartiteNo = tripartiteNo;
	}

}
