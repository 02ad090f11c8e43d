/*
 * Result of a payment attempt: a SUCCESS or FAILED status, a message, the order id, the pay
 * method, a pay URL, the password and the order total. No field carries @Expose.
 */
package com.solvarex.tdx.entity.youlun;

import java.io.Serializable;

public class AppCurisePayResponse implements Serializable
{
	private String					msg;			// 错误信息或是支付密码不正确
	
	private String					orderID;		// 订单号
	
	private String					password;		// 支付密码
	
	private AppCurisePayTypeEnum			payType;			// 支付方式
	
	private String					payUrl;			// 支付url
	
	/**
	 * Null until set, so code that tests for SUCCESS has to treat a missing result apart from
	 * FAILED.
	 */
	private AppCurisePayStatusEnum			result;			// 返回结果FAILED：失败SUCCESS：成功
	
	/**
	 * A primitive double that defaults to 0.0, so an unset total reads as zero, not as missing.
	 */
	private double					totalOrderPrice;// 订单总金额（个人版）
	
	
	public String getMsg()
	{
		return msg;
	}
	
	public String getOrderID()
	{
		return orderID;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public AppCurisePayTypeEnum getPayType()
	{
		return payType;
	}
	
	public String getPayUrl()
	{
		return payUrl;
	}
	
	public AppCurisePayStatusEnum getResult()
	{
		return result;
	}
	
	public double getTotalOrderPrice()
	{
		return totalOrderPrice;
	}
	
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	public void setOrderID(String orderID)
	{
		this.orderID = orderID;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public void setPayType(AppCurisePayTypeEnum payType)
	{
		this.payType = payType;
	}
	
	public void setPayUrl(String payUrl)
	{
		this.payUrl = payUrl;
	}
	
	public void setResult(AppCurisePayStatusEnum result)
	{
		this.result = result;
	}
	
	public void setTotalOrderPrice(double totalOrderPrice)
	{
		this.totalOrderPrice = totalOrderPrice;
	}
	
}
