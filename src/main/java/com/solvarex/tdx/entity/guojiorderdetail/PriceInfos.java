/*
 * Price and ticketing details for one fare line. It holds fare, taxes, fees, commission ratios and
 * amounts, the passenger count and type, PNR codes, and the issue and refund request times. Each
 * value is stored as received, and the formulas in the field comments describe how the values were
 * computed before they came in. This class does not apply them.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceInfos implements Serializable {

	private static final long serialVersionUID = -5352334151386711760L;
	//机建费
	@Expose
	private double airConstructionFee;
	//机票票面价
	@Expose
	private double airFare;
	/**
	 * A primitive boolean, so a missing key reads as false, the same as an explicit false.
	 */
	@Expose
	private boolean allowChangePnr;
	//国际票务大编码
	@Expose
	private String bigCoding;
	//采购商返点:机票票面价*采购商预付基础佣金+采购商预付固定佣金
	@Expose
	private double customReturnMoney;
	//顾客支付金额:(机票票面价+机建费+燃油费+申请单费用(废弃)+行程单费用(废弃)+手续费)*隐码折扣+附加费
	@Expose
	private double customerPayAmount;
	//附加费
	@Expose
	private double extraFee;
	//燃油费
	@Expose
	private double fuelSurcharge;
	//手续费
	@Expose
	private double issueTicketFee;
	/**
	 * Held apart from pnr; setting one never changes the other.
	 */
	@Expose
	private String newPnr;
	//乘机人数
	@Expose
	private int passengerNum;
	/**
	 * A free String with no fixed set of values enforced here.
	 */
	@Expose
	private String passengerType;
	//订单pnr
	@Expose
	private String pnr;
	//政策相关信息
	@Expose
	private String policyMemo;
	//采购商预付基础佣金
	@Expose
	private double purchaserPreBaseCommRatio;
	//采购商预付佣金
	@Expose
	private double purchaserPreCommRatio;
	//采购商预付固定佣金
	@Expose
	private double purchaserPreFixCommAmount;
	//申请退票时间(格式为: yyyyMMddHHmm)
	@Expose
	private String refundTicketTime;
	//税费
	@Expose
	private double tax;
	//申请出票时间(格式为: yyyyMMddHHmm)
	@Expose
	private String ticketTime;

	
	public double getAirConstructionFee() {
		return airConstructionFee;
	}

	public double getAirFare() {
		return airFare;
	}

	public String getBigCoding() {
		return bigCoding;
	}

	/**
	 * Per the field's formula, a fare of 1000, a base ratio of 0.03 (if held as a fraction) and a
	 * fixed amount of 10 give 1000 * 0.03 + 10 = 40. The getter returns the stored value and
	 * doesn't recompute it.
	 */
	public double getCustomReturnMoney() {
		return customReturnMoney;
	}

	/**
	 * Returns the stored amount; the discount factor in the field's formula isn't held in this
	 * class, so the figure can't be recomputed from this object alone.
	 */
	public double getCustomerPayAmount() {
		return customerPayAmount;
	}

	public double getExtraFee() {
		return extraFee;
	}

	public double getFuelSurcharge() {
		return fuelSurcharge;
	}

	public double getIssueTicketFee() {
		return issueTicketFee;
	}

	public String getNewPnr() {
		return newPnr;
	}

	public int getPassengerNum() {
		return passengerNum;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public String getPnr() {
		return pnr;
	}

	public String getPolicyMemo() {
		return policyMemo;
	}

	public double getPurchaserPreBaseCommRatio() {
		return purchaserPreBaseCommRatio;
	}

	public double getPurchaserPreCommRatio() {
		return purchaserPreCommRatio;
	}

	public double getPurchaserPreFixCommAmount() {
		return purchaserPreFixCommAmount;
	}

	public String getRefundTicketTime() {
		return refundTicketTime;
	}

	public double getTax() {
		return tax;
	}

	public String getTicketTime() {
		return ticketTime;
	}

	public boolean isAllowChangePnr() {
		return allowChangePnr;
	}

	public void setAirConstructionFee(double airConstructionFee) {
		this.airConstructionFee = airConstructionFee;
	}

	public void setAirFare(double airFare) {
		this.airFare = airFare;
	}

	public void setAllowChangePnr(boolean allowChangePnr) {
		this.allowChangePnr = allowChangePnr;
	}

	public void setBigCoding(String bigCoding) {
		this.bigCoding = bigCoding;
	}

	public void setCustomReturnMoney(double customReturnMoney) {
		this.customReturnMoney = customReturnMoney;
	}

	public void setCustomerPayAmount(double customerPayAmount) {
		this.customerPayAmount = customerPayAmount;
	}

	public void setExtraFee(double extraFee) {
		this.extraFee = extraFee;
	}

	public void setFuelSurcharge(double fuelSurcharge) {
		this.fuelSurcharge = fuelSurcharge;
	}

	public void setIssueTicketFee(double issueTicketFee) {
		this.issueTicketFee = issueTicketFee;
	}

	public void setNewPnr(String newPnr) {
		this.newPnr = newPnr;
	}

	/**
	 * Stored as given, with no range check on the count.
	 */
	public void setPassengerNum(int passengerNum) {
		this.passengerNum = passengerNum;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public void setPolicyMemo(String policyMemo) {
		this.policyMemo = policyMemo;
	}

	public void setPurchaserPreBaseCommRatio(double purchaserPreBaseCommRatio) {
		this.purchaserPreBaseCommRatio = purchaserPreBaseCommRatio;
	}

	public void setPurchaserPreCommRatio(double purchaserPreCommRatio) {
		this.purchaserPreCommRatio = purchaserPreCommRatio;
	}

	public void setPurchaserPreFixCommAmount(double purchaserPreFixCommAmount) {
		this.purchaserPreFixCommAmount = purchaserPreFixCommAmount;
	}

	public void setRefundTicketTime(String refundTicketTime) {
		this.refundTicketTime = refundTicketTime;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public void setTicketTime(String ticketTime) {
		this.ticketTime = ticketTime;
	}
	
}
