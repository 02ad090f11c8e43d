package com.solvarex.tdx.entity.orderpay;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.createorder.AfterPayInfo;
import com.solvarex.tdx.entity.createorder.Detail;

import java.io.Serializable;
import java.util.List;

public class OrderPayResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Expose
	private AfterPayInfo 	afterPayInfo;
	@Expose
	private String 	externalOrderId;
	@Expose
	private String 		latestTicketTime;
	@Expose
	private String		orderId;
	
	@Expose
	private List<Detail> 	orderMoneyDetail;
	@Expose
	private String 		orderStatus;
	@Expose
	private String 		orderTotalSettlePrice;
	@Expose
	private String 		totalOrderPrice;
	
	public AfterPayInfo getAfterPayInfo() {
		return afterPayInfo;
	}
	public String getExternalOrderId() {
		return externalOrderId;
	}
	public String getLatestTicketTime() {
		return latestTicketTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public List<Detail> getOrderMoneyDetail() {
		return orderMoneyDetail;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderTotalSettlePrice() {
		return orderTotalSettlePrice;
	}
	public String getTotalOrderPrice() {
		return totalOrderPrice;
	}
	public void setAfterPayInfo(AfterPayInfo afterPayInfo) {
		this.afterPayInfo = afterPayInfo;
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
	public void setOrderMoneyDetail(List<Detail> orderMoneyDetail) {
		this.orderMoneyDetail = orderMoneyDetail;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderTotalSettlePrice(String orderTotalSettlePrice) {
		this.orderTotalSettlePrice = orderTotalSettlePrice;
	}
	public void setTotalOrderPrice(String totalOrderPrice) {
		this.totalOrderPrice = totalOrderPrice;
	}

}
