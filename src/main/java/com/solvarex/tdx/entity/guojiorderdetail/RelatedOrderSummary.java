/*
 * Links an order to its source order (topMostParent) and to the list of all its related orders
 * (allChildren), each a RelatedOrderInfo.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

//"相关订单摘要"对象
public class RelatedOrderSummary implements Serializable {

	private static final long serialVersionUID = -536842100607175328L;
	//当前订单所有类型的相关订单信息
	@Expose
	private List<RelatedOrderInfo> allChildren;
	//源订单信息
	@Expose
	private RelatedOrderInfo topMostParent;
	
	/**
	 * Returns the stored list itself, or null when the reply had no allChildren key.
	 */
	public List<RelatedOrderInfo> getAllChildren() {
		return allChildren;
	}
	public RelatedOrderInfo getTopMostParent() {
		return topMostParent;
	}
	public void setAllChildren(List<RelatedOrderInfo> allChildren) {
		this.allChildren = allChildren;
	}
	public void setTopMostParent(RelatedOrderInfo topMostParent) {
		this.topMostParent = topMostParent;
	}
}
