/*
 * Price-query response wrapping a list of GroupPriceInfo entries; the list is null until Gson or
 * the setter assigns it, so check it before iterating.
 */
package com.solvarex.tdx.entity.baojia;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppFlightGetPriceResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private List<GroupPriceInfo> groupPriceInfo;

	public List<GroupPriceInfo> getGroupPriceInfo() {
		return groupPriceInfo;
	}

	public void setGroupPriceInfo(List<GroupPriceInfo> groupPriceInfo) {
		this.groupPriceInfo = groupPriceInfo;
	}

}
