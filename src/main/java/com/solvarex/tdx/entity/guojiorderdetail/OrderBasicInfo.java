/*
 * Order-level totals and status for one order. This covers fare, tax, airport construction, fuel,
 * extra and service fees, customer payment, prepaid and refunded amounts, and the link to related
 * orders. Amounts are primitive doubles, and ids, status, type and times are Strings. Nothing here
 * sums the parts into a total or checks that they agree.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderBasicInfo implements Serializable {

	/**
	 * Sets the Java serialization version; changing it breaks reading of instances serialized
	 * before the change.
	 */
	private static final long serialVersionUID = -6452928079242833506L;
	//机建总额
	@Expose
	private double airConstructionFeeTotal;
	/**
	 * Like the other totals, a primitive double: when the JSON has no such key the field stays
	 * 0.0, which looks the same as a real zero.
	 */
	@Expose
	private double airFareTotal;
	//顾客支付金额
	@Expose
	private double customerPayAmount;
	//附加费
	@Expose
	private double extraFeeTotal;
	//燃油费
	@Expose
	private double fuelSurchargeTotal;
	//是否为国内订单
	@Expose
	private boolean isDomestic;
	//格式为: yyyyMMddHHmm
	@Expose
	private String orderCreateTime;
	//TDX订单Id
	@Expose
	private String orderId;
	//TDX订单状态(中文名)
	@Expose
	private String orderStatus;
	//GNI or GNE or INI or INE
	@Expose
	private String orderType;
	//支付方式: eg:账户余额支付
	@Expose
	private String payType;
	//采购商预付总金额: ?
	@Expose
	private double purchaserPreAmountTotal;
	//退款总金额
	@Expose
	private double refundAmountTotal;
	//源订单(如果当前订单是"儿童票订单"或者"退改签订单",则relatedAdultOrderId是与当前订单相关的原订单的id)
	@Expose
	private String relatedAdultOrderId;
	//当前订单的"相关订单"信息
	@Expose
	private RelatedOrderSummary relatedOrderSummary;
	//服务费
	@Expose
	private double serviceFeeTotal;
	/**
	 * Amounts are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004; round, or use
	 * BigDecimal, before display or equality checks.
	 */
	@Expose
	private double taxTotal;
	
	public double getAirConstructionFeeTotal() {
		return airConstructionFeeTotal;
	}
	public double getAirFareTotal() {
		return airFareTotal;
	}
	public double getCustomerPayAmount() {
		return customerPayAmount;
	}
	public double getExtraFeeTotal() {
		return extraFeeTotal;
	}
	public double getFuelSurchargeTotal() {
		return fuelSurchargeTotal;
	}
	/**
	 * Same fixed yyyyMMddHHmm width as the log time, so string comparison orders orders by
	 * creation time.
	 */
	public String getOrderCreateTime() {
		return orderCreateTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getPayType() {
		return payType;
	}
	public double getPurchaserPreAmountTotal() {
		return purchaserPreAmountTotal;
	}
	public double getRefundAmountTotal() {
		return refundAmountTotal;
	}
	/**
	 * A plain id string; the fuller record sits in relatedOrderSummary, and this class doesn't
	 * keep the two in step.
	 */
	public String getRelatedAdultOrderId() {
		return relatedAdultOrderId;
	}
	public RelatedOrderSummary getRelatedOrderSummary() {
		return relatedOrderSummary;
	}
	public double getServiceFeeTotal() {
		return serviceFeeTotal;
	}
	public double getTaxTotal() {
		return taxTotal;
	}
	/**
	 * The field is named isDomestic, so under Gson's default naming the JSON key is isDomestic.
	 * JavaBeans tools, by contrast, see a property named domestic through isDomestic and
	 * setDomestic.
	 */
	public boolean isDomestic() {
		return isDomestic;
	}
	public void setAirConstructionFeeTotal(double airConstructionFeeTotal) {
		this.airConstructionFeeTotal = airConstructionFeeTotal;
	}
	public void setAirFareTotal(double airFareTotal) {
		this.airFareTotal = airFareTotal;
	}
	public void setCustomerPayAmount(double customerPayAmount) {
		this.customerPayAmount = customerPayAmount;
	}
	public void setDomestic(boolean isDomestic) {
		this.isDomestic = isDomestic;
	}
	public void setExtraFeeTotal(double extraFeeTotal) {
		this.extraFeeTotal = extraFeeTotal;
	}
	public void setFuelSurchargeTotal(double fuelSurchargeTotal) {
		this.fuelSurchargeTotal = fuelSurchargeTotal;
	}
	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPurchaserPreAmountTotal(double purchaserPreAmountTotal) {
		this.purchaserPreAmountTotal = purchaserPreAmountTotal;
	}
	public void setRefundAmountTotal(double refundAmountTotal) {
		this.refundAmountTotal = refundAmountTotal;
	}
	public void setRelatedAdultOrderId(String relatedAdultOrderId) {
		this.relatedAdultOrderId = relatedAdultOrderId;
	}
	public void setRelatedOrderSummary(RelatedOrderSummary relatedOrderSummary) {
		this.relatedOrderSummary = relatedOrderSummary;
	}
	public void setServiceFeeTotal(double serviceFeeTotal) {
		this.serviceFeeTotal = serviceFeeTotal;
	}
	public void setTaxTotal(double taxTotal) {
		this.taxTotal = taxTotal;
	}
	
}
