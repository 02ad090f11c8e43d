/*
 * Reply to a cancellation: the order id, the external order id and a list of AbortInfo outcomes,
 * all exposed to Gson.
 */
package com.solvarex.tdx.entity.tuibao;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AbortResponse
{
	/**
	 * Each AbortInfo carries its own status, so one response can mix successful and failed
	 * cancellations.
	 */
	@Expose
	private List<AbortInfo>	abortInfo;		// 退保信息
	@Expose
	private String			extenalOrderId;	// 外部订单号
	@Expose
	private String			orderId;		// 航意险订单号
	
	
	public List<AbortInfo> getAbortInfo()
	{
		return abortInfo;
	}
	
	public String getExtenalOrderId()
	{
		return extenalOrderId;
	}
	
	public String getOrderId()
	{
		return orderId;
	}
	
	public void setAbortInfo(List<AbortInfo> abortInfo)
	{
		this.abortInfo = abortInfo;
	}
	
	public void setExtenalOrderId(String extenalOrderId)
	{
		this.extenalOrderId = extenalOrderId;
	}
	
	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	
}
