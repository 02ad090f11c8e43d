/*
 * Wraps one order's detail for a response: the OrderDetail, lists of OrderLog and RelateOrder
 * entries, and an index, all on top of CommomResponse. The public @Expose fields are filled by
 * Gson by name.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResponse extends CommomResponse implements Serializable {
	@Expose public int index;
	@Expose public OrderDetail orderDetail;
    /**
     * Either list is null when its key is missing, and the getters return these lists themselves,
     * not copies.
     */
    @Expose public List<OrderLog> orderLog;
    @Expose public List<RelateOrder> relateOrder;

	public int getIndex() {
		return index;
	}

	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

	public List<OrderLog> getOrderLog() {
		return orderLog;
	}

	public List<RelateOrder> getRelateOrder() {
		return relateOrder;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setOrderLog(List<OrderLog> orderLog) {
		this.orderLog = orderLog;
	}

	public void setRelateOrder(List<RelateOrder> relateOrder) {
		this.relateOrder = relateOrder;
	}
	
    
    
}
