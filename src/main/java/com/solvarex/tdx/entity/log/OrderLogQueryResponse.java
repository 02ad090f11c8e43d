/*
 * Wraps the list of order log entries returned by a query, keyed by the field name orderLogInfos
 * when serialized.
 */
package com.solvarex.tdx.entity.log;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OrderLogQueryResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<OrderLogInfo> orderLogInfos;

	public List<OrderLogInfo> getOrderLogInfos() {
		return orderLogInfos;
	}

	/**
	 * Stores the given list by reference, so later changes to it show here.
	 */
	public void setOrderLogInfos(List<OrderLogInfo> orderLogInfos) {
		this.orderLogInfos = orderLogInfos;
	}

}
