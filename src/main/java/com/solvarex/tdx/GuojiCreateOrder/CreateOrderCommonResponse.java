/*
 * Holds the result of creating an international order: order identifiers, status, latest ticketing
 * time, totals and a list of CobrDetail sub-order money figures. It is a serializable bean whose
 * getters and setters only store and return values, with times and statuses kept as unparsed
 * strings.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;
import java.util.List;

/**
   都是json序列化前transfer
*/
public class CreateOrderCommonResponse implements Serializable {
	// TZ_订单号
	private String externalOrderId;
	// 最晚出票时间
	private String latestTicketTime;
	// 订单号
	private String orderId;
	// 订单子金额详情
	private List<CobrDetail> orderMoneyDetail;
	// 结算价（创建订单时，如果乘机人列表中的乘机人的结算价相同，结算价为此处的结算价；
	// 不相同，以订单中的orderSettlePrice为准）
	private double orderSettlePrice;
	// 订单状态
	private String orderStatus;
	// 总订单金额，所有旅客机票总价
	private int totalOrderPrice;
	
	public String getExternalOrderId() {
		return externalOrderId;
	}

	/**
	 * Returned as the raw string; a caller has to parse it before comparing it with a time.
	 */
	public String getLatestTicketTime() {
		return latestTicketTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public List<CobrDetail> getOrderMoneyDetail() {
		return orderMoneyDetail;
	}

	public double getOrderSettlePrice() {
		return orderSettlePrice;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public int getTotalOrderPrice() {
		return totalOrderPrice;
	}

	public void setExternalOrderId(String externalOrderId) {
		this.externalOrderId = externalOrderId;
	}

	public void setLatestTicketTime(String latestTicketTime) {
		this.latestTicketTime = latestTicketTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Keeps the caller's list reference rather than a copy; a null or empty list is stored as is.
	 */
	public void setOrderMoneyDetail(List<CobrDetail> orderMoneyDetail) {
		this.orderMoneyDetail = orderMoneyDetail;
	}

	public void setOrderSettlePrice(double orderSettlePrice) {
		this.orderSettlePrice = orderSettlePrice;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setTotalOrderPrice(int totalOrderPrice) {
		this.totalOrderPrice = totalOrderPrice;
	}
}
