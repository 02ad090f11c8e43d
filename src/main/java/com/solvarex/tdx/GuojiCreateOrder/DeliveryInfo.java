/*
 * Carries postal delivery details for an order: address, recipient, phone, delivery type and time,
 * an itinerary-receipt flag and two postage amounts. It is a serializable bean whose getters and
 * setters store values unchanged. CreateOrderCommonRequest holds one, and createOrderObj leaves it
 * unset.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;

public class DeliveryInfo implements Serializable {
	// 详细地址
	private String address;
	// 配送的邮费(暂不处理)
	private double adultSettlePrice;
	// 配送的邮费(暂不处理)
	private double childSettlePrice;
	// 配送时间限制描述
	private String deliveryDateMemo;
	// 配送备注
	private String deliveryRemark;
	// 配送类型（枚举）ETERM：电子客票行程单，SF：顺丰快递，SFCD:顺丰次日达
	private String deliveryType;
	// 配送人
	private String name;
	// 是否需要配送行程单
	private boolean needItineraryReceipt;
	// 手机
	private String phone;
	// 配送时间(eg.2009-01-01 10:10:10)
	private String sendTime;
	// 邮编
	private String zipCode;
	public String getAddress() {
		return address;
	}
	public double getAdultSettlePrice() {
		return adultSettlePrice;
	}
	public double getChildSettlePrice() {
		return childSettlePrice;
	}
	public String getDeliveryDateMemo() {
		return deliveryDateMemo;
	}
	public String getDeliveryRemark() {
		return deliveryRemark;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getSendTime() {
		return sendTime;
	}
	public String getZipCode() {
		return zipCode;
	}
	/**
	 * A primitive boolean, so an instance that never had it set reports false rather than null.
	 */
	public boolean isNeedItineraryReceipt() {
		return needItineraryReceipt;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdultSettlePrice(double adultSettlePrice) {
		this.adultSettlePrice = adultSettlePrice;
	}
	public void setChildSettlePrice(double childSettlePrice) {
		this.childSettlePrice = childSettlePrice;
	}
	public void setDeliveryDateMemo(String deliveryDateMemo) {
		this.deliveryDateMemo = deliveryDateMemo;
	}
	public void setDeliveryRemark(String deliveryRemark) {
		this.deliveryRemark = deliveryRemark;
	}
	/**
	 * Any string is stored; the ETERM, SF and SFCD values listed on the field are not checked
	 * here.
	 */
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedItineraryReceipt(boolean needItineraryReceipt) {
		this.needItineraryReceipt = needItineraryReceipt;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * The time is not parsed or range-checked here, so a malformed value passes through to whoever
	 * reads it.
	 */
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
