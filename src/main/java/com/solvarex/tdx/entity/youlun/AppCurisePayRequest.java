/*
 * Payment request for an order: order id, an optional order type, the payment password and a pay
 * method from AppCurisePayTypeEnum. None of its fields carries @Expose.
 */
package com.solvarex.tdx.entity.youlun;

import java.io.Serializable;

public class AppCurisePayRequest implements Serializable
{
	private String				orderId;			// 订单号

	private String				orderType;			// 订单类型，个人版不用传

	private String				password;			// 支付密码

	/**
	 * Held as an enum, ALIPAY or ACCOUNTPAY; by default Gson writes an enum by its constant name.
	 */
	private AppCurisePayTypeEnum	payType;			// 支付方式 0：代表支付宝1：代表余额

	
	/**
	 * Leaves every field null, for the setters or a deserializer to fill.
	 */
	public AppCurisePayRequest()
	{}
	
	
	/**
	 * orderType stays null here, matching the field note that the personal edition does not send
	 * it.
	 */
	public AppCurisePayRequest(String orderId, String password, AppCurisePayTypeEnum payType)
	{
		this.orderId = orderId;
		this.password = password;
		this.payType = payType;
	}
	
	public String getOrderId()
	{
		return orderId;
	}

	public String getOrderType()
	{
		return orderType;
	}

	public String getPassword()
	{
		return password;
	}

	public AppCurisePayTypeEnum getPayType()
	{
		return payType;
	}

	public void setOrderID(String orderId)
	{
		this.orderId = orderId;
	}

	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPayType(AppCurisePayTypeEnum payType)
	{
		this.payType = payType;
	}

}
