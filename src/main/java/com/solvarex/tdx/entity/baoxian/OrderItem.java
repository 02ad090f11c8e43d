/*
 * Carries one order's summary as eleven text fields. There is no explicit constructor, so every
 * field starts null until a setter or a reflective reader such as Gson fills it. All instance
 * fields are marked @Expose, so a Gson instance that excludes unexposed fields maps each of them,
 * while the static serialVersionUID is skipped because Gson ignores static fields.
 */
package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderItem implements Serializable {

	/**
	 * Fixed stream id: Java serialization keeps accepting older copies of this class after
	 * compatible field changes as long as this value stays the same; change it only when old
	 * copies must be rejected.
	 */
	private static final long serialVersionUID = 7906285547947011011L;

	// 操作类型
	@Expose
	private String availOp;

	// 保险金额
	@Expose
	private String insuranceAmount;

	// 保险类型
	@Expose
	private String insureType;

	// 被保险人
	@Expose
	private String insuredPerson;

	// 被保险人数目
	@Expose
	private String insuredPersonNum;

	// 生成订单时间
	@Expose
	private String orderDay;

	// 订单号
	@Expose
	private String orderId;

	// 产品名称
	@Expose
	private String prodName;

	// 订单状态
	@Expose
	private String status;

	// 保期
	@Expose
	private String term;

	// 支付金额
	@Expose
	private String totalOrderFee;

	public String getAvailOp() {
		return availOp;
	}

	public String getInsuranceAmount() {
		return insuranceAmount;
	}

	public String getInsureType() {
		return insureType;
	}

	public String getInsuredPerson() {
		return insuredPerson;
	}

	public String getInsuredPersonNum() {
		return insuredPersonNum;
	}

	public String getOrderDay() {
		return orderDay;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getStatus() {
		return status;
	}

	public String getTerm() {
		return term;
	}

	public String getTotalOrderFee() {
		return totalOrderFee;
	}

	public void setAvailOp(String availOp) {
		this.availOp = availOp;
	}

	public void setInsuranceAmount(String insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public void setInsureType(String insureType) {
		this.insureType = insureType;
	}

	public void setInsuredPerson(String insuredPerson) {
		this.insuredPerson = insuredPerson;
	}

	/**
	 * The count is held as a string, so no numeric range is enforced here.
	 */
	public void setInsuredPersonNum(String insuredPersonNum) {
		this.insuredPersonNum = insuredPersonNum;
	}

	public void setOrderDay(String orderDay) {
		this.orderDay = orderDay;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public void setTotalOrderFee(String totalOrderFee) {
		this.totalOrderFee = totalOrderFee;
	}

}
