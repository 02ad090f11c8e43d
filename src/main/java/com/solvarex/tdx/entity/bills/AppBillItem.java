/*
 * Holds one bill row as eleven text fields. Each field is marked @Expose, so a Gson instance built
 * to require that annotation still reads and writes every one of them. Amounts, times and ids all
 * stay strings, so any parsing or arithmetic happens in the caller. Instances are filled through
 * the setters or by Gson and read back through the matching getters, and nothing here checks one
 * field against another.
 */
package com.solvarex.tdx.entity.bills;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppBillItem implements Serializable{
	/**
	 * A fixed serialVersionUID lets Java-serialized instances still be read after the class
	 * changes, as long as the field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String accountAmount;
	@Expose
	private String createTime;
	@Expose
	private String income;
	@Expose
	private String manageType;
	@Expose
	private String operator;
	@Expose
	private String orderId;
	@Expose
	private String outgo;
	@Expose
	private String payer;
	@Expose
	private String pnr;
	@Expose
	private String productType;
	@Expose
	private String ticketNo;
	public String getAccountAmount() {
		return accountAmount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getIncome() {
		return income;
	}
	public String getManageType() {
		return manageType;
	}
	public String getOperator() {
		return operator;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOutgo() {
		return outgo;
	}
	public String getPayer() {
		return payer;
	}
	public String getPnr() {
		return pnr;
	}
	public String getProductType() {
		return productType;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public void setManageType(String manageType) {
		this.manageType = manageType;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOutgo(String outgo) {
		this.outgo = outgo;
	}
	public void setPayer(String payer) {
		this.payer = payer;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
