/*
 * Describes one frozen-funds record: the order it belongs to, how much is frozen, when it was
 * frozen and unfrozen, and text that describes it. All nine fields are strings, the amount and
 * dates included. No parsing or arithmetic happens here, so callers must convert the values
 * themselves.
 */
package com.solvarex.tdx.entity.freeze;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 冻结记录项
 */
public class AppFreezeItem implements Serializable{

	/**
	 * Declared explicitly, so the serialized form does not depend on a computed default id.
	 */
	private static final long serialVersionUID = 1L;

	@Expose 
	private String expensesDay; // 消费日期
	
	/**
	 * The amount is kept as text, so a value such as "100.00" keeps its exact digits; convert it
	 * to a number before adding or comparing amounts.
	 */
	@Expose
	private String freezeAmount; // 冻结金额
	
	@Expose
	private String freezeDay; // 冻结日期
	
	@Expose
	private String freezeType; // 冻结类型描述
	
	@Expose
	private String orderId; // 订单号

	@Expose 
	private String pnr; // 机票订单PNR
	
	@Expose
	private String productType; // 产品类型
	
	@Expose
	private String summary; // 摘要
	
	/**
	 * May be empty or null for a record that is still frozen; nothing here requires it to be set.
	 */
	@Expose
	private String unfreezeDay; // 解冻日期

	public String getExpensesDay() {
		return expensesDay;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public String getFreezeDay() {
		return freezeDay;
	}

	public String getFreezeType() {
		return freezeType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPnr() {
		return pnr;
	}

	public String getProductType() {
		return productType;
	}

	public String getSummary() {
		return summary;
	}

	public String getUnfreezeDay() {
		return unfreezeDay;
	}

	public void setExpensesDay(String expensesDay) {
		this.expensesDay = expensesDay;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	public void setFreezeDay(String freezeDay) {
		this.freezeDay = freezeDay;
	}

	public void setFreezeType(String freezeType) {
		this.freezeType = freezeType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUnfreezeDay(String unfreezeDay) {
		this.unfreezeDay = unfreezeDay;
	}
}
