/*
 * Holds the money and ticket figures for one sub-order of a created international order. It is a
 * plain serializable bean whose private fields are read and written only through matching getters
 * and setters, with no checks and no derived values. CreateOrderCommonResponse carries a list of
 * these as its order money detail, and nothing here ties the figures to one another.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized earlier will no longer read back.
 */
public class CobrDetail implements Serializable {

	// 实付机票费
	private double billingFee;
	// 票号
	private String credentialCode;
	// 面价
	private int facePrice;
	// 保险费
	private double insurancePrice;
	// 更新后的新PNR信息
	private String newPnrText;
	// 乘机人姓名
	private String passengerName;
	// PNR信息
	private String pnrText;
	// 政策Id（同一程多个子单，政策ID不同)
	private String policyId;
	// 政策返点
	private double returnCash;
	// 积点返点
	private double returnPoint;
	// 结算价
	private double settlePrice;
	// 总税金
	private double totalTax;

	public double getBillingFee() {
		return billingFee;
	}

	public String getCredentialCode() {
		return credentialCode;
	}

	public int getFacePrice() {
		return facePrice;
	}

	public double getInsurancePrice() {
		return insurancePrice;
	}

	public String getNewPnrText() {
		return newPnrText;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getPnrText() {
		return pnrText;
	}

	public String getPolicyId() {
		return policyId;
	}

	public double getReturnCash() {
		return returnCash;
	}

	public double getReturnPoint() {
		return returnPoint;
	}

	public double getSettlePrice() {
		return settlePrice;
	}

	public double getTotalTax() {
		return totalTax;
	}
	public void setBillingFee(double billingFee) {
		this.billingFee = billingFee;
	}

	public void setCredentialCode(String credentialCode) {
		this.credentialCode = credentialCode;
	}

	/**
	 * Face price is an int while the other amounts are double, so a caller holding a double amount
	 * must convert it first and any fraction is lost.
	 */
	public void setFacePrice(int facePrice) {
		this.facePrice = facePrice;
	}

	public void setInsurancePrice(double insurancePrice) {
		this.insurancePrice = insurancePrice;
	}

	public void setNewPnrText(String newPnrText) {
		this.newPnrText = newPnrText;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setPnrText(String pnrText) {
		this.pnrText = pnrText;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setReturnCash(double returnCash) {
		this.returnCash = returnCash;
	}

	public void setReturnPoint(double returnPoint) {
		this.returnPoint = returnPoint;
	}

	public void setSettlePrice(double settlePrice) {
		this.settlePrice = settlePrice;
	}

	public void setTotalTax(double totalTax) {
		this.totalTax = totalTax;
	}
}
