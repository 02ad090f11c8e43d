/*
 * Cancellation request for an insurance order: the order ids, a reason, the people to cancel for
 * and a callback URL, all exposed to Gson.
 */
package com.solvarex.tdx.entity.tuibao;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AbortRequest
{
	@Expose
	private String				orderId;			// 航意险订单号
	@Expose
	private String				extenalOrderId;		// 外部订单号
	@Expose
	private String				reason;				// 退保原因
	@Expose
	private List<AbortPerson>	abortPerson;		// 退保人信息
	@Expose
	private String				afterAbortUrl;		// 调用结果url
	
	
	/**
	 * There are no getters or setters, so this constructor is the only way shown to fill the
	 * fields; the person list is kept by reference, not copied.
	 */
	public AbortRequest(String orderId, String extenalOrderId, String reason, List<AbortPerson> abortPerson,
			String afterAbortUrl)
	{
		this.orderId = orderId;
		this.extenalOrderId = extenalOrderId;
		this.reason = reason;
		this.abortPerson = abortPerson;
		this.afterAbortUrl = afterAbortUrl;
	}
	
}
