/*
 * Describes one related order: its id, type code and label, creator name, states, creation time
 * and total paid. Every field is a String stored as received.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//"相关订单"信息
public class RelatedOrderInfo implements Serializable {

	/**
	 * Sets the Java serialization version; changing it breaks reading of instances serialized
	 * before the change.
	 */
	private static final long serialVersionUID = 8002600221202207236L;
	//yyyyMMddHHmm
	@Expose
	private String createDate;
	//总金额
	@Expose
	private String customerPayAmountTotal;
	//订单的大部分阶段状态(eg:待审批)
	@Expose
	private String majorStageState;
	//订单创建人姓名
	@Expose
	private String orderCreatorName;
	//订单id
	@Expose
	private String orderId;
	//订单状态(eg: 待审批)
	@Expose
	private String orderStateDesc;
	//订单类型Code(eg: GNI)
	@Expose
	private String orderType;
	//订单类型(eg: 国际机酒)
	@Expose
	private String orderTypeDesc;
	
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * Unlike OrderBasicInfo's double totals, this total is text; Double.parseDouble throws
	 * NumberFormatException if it is not numeric, and throws NullPointerException if it is null.
	 */
	public String getCustomerPayAmountTotal() {
		return customerPayAmountTotal;
	}
	/**
	 * majorStageState and orderStateDesc are separate strings; updating one leaves the other as it
	 * was.
	 */
	public String getMajorStageState() {
		return majorStageState;
	}
	public String getOrderCreatorName() {
		return orderCreatorName;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderStateDesc() {
		return orderStateDesc;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getOrderTypeDesc() {
		return orderTypeDesc;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCustomerPayAmountTotal(String customerPayAmountTotal) {
		this.customerPayAmountTotal = customerPayAmountTotal;
	}
	public void setMajorStageState(String majorStageState) {
		this.majorStageState = majorStageState;
	}
	public void setOrderCreatorName(String orderCreatorName) {
		this.orderCreatorName = orderCreatorName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderStateDesc(String orderStateDesc) {
		this.orderStateDesc = orderStateDesc;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setOrderTypeDesc(String orderTypeDesc) {
		this.orderTypeDesc = orderTypeDesc;
	}
	
}
