/*
 * Carries a hot-hotel reply of per-city groups and a total count, on top of whatever
 * CommomResponse supplies.
 */
package com.solvarex.tdx.entity.hothotel;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.hotelsearch.CommomResponse;

import java.io.Serializable;
import java.util.List;

public class HotHotelResponse extends CommomResponse implements Serializable {

	@Expose
	private List<HotHotelGroup> hotHotelGroup;

	/**
	 * A primitive long, so an unset count reads 0; it is set on its own and not worked out from
	 * the group list sizes.
	 */
	@Expose
	private long totalCounts;

	public List<HotHotelGroup> getHotHotelGroup() {
		return hotHotelGroup;
	}

	public long getTotalCounts() {
		return totalCounts;
	}

	public void setHotHotelGroup(List<HotHotelGroup> hotHotelGroup) {
		this.hotHotelGroup = hotHotelGroup;
	}

	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}

}
