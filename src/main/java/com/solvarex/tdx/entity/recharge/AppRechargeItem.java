/*
 * One row of a recharge history: payer, amount, payment type, bank, day, bank and session serial
 * numbers, status and verification date. Every field is a String exposed to Gson, including the
 * amount and both dates, so no parsing or checking happens here and callers convert the values
 * themselves.
 */
package com.solvarex.tdx.entity.recharge;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRechargeItem implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose
	private String payer;
	@Expose
	private String amount;
	@Expose
	private String payType;
	@Expose
	private String bank;
	@Expose
	private String rechargeDay;
	// 银行流水号
	@Expose
	private String bizSummary;
	//　会话流水号
	@Expose
	private String phSummary;
	@Expose
	private String rechargeStatus;
	@Expose
	private String verifyDate;
	
	public String getPayer() {
		return payer;
	}
	/**
	 * The amount keeps the exact text that arrived, so "100.00" keeps its two decimals and has no
	 * floating-point rounding until a caller parses it.
	 */
	public String getAmount() {
		return amount;
	}
	public String getPayType() {
		return payType;
	}
	public String getBank() {
		return bank;
	}
	public String getRechargeDay() {
		return rechargeDay;
	}
	public String getBizSummary() {
		return bizSummary;
	}
	public String getPhSummary() {
		return phSummary;
	}
	public String getRechargeStatus() {
		return rechargeStatus;
	}
	public String getVerifyDate() {
		return verifyDate;
	}
	public void setPayer(String payer) {
		this.payer = payer;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setRechargeDay(String rechargeDay) {
		this.rechargeDay = rechargeDay;
	}
	public void setBizSummary(String bizSummary) {
		this.bizSummary = bizSummary;
	}
	public void setPhSummary(String phSummary) {
		this.phSummary = phSummary;
	}
	public void setRechargeStatus(String rechargeStatus) {
		this.rechargeStatus = rechargeStatus;
	}
	public void setVerifyDate(String verifyDate) {
		this.verifyDate = verifyDate;
	}
	
}
