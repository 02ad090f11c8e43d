/*
 * Holds one page of search results: the hotel list, the total count and paging numbers, added to
 * what CommomResponse carries. Its public @Expose fields are filled by Gson by name.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HotelSearchResponse extends CommomResponse implements Serializable{
	/**
	 * Null when the JSON lacks this key. The getter returns this same list, not a copy.
	 */
	@Expose public List<HotelList> hotelDetails; 
    @Expose public long totalCounts;
    @Expose public int pageIndex; 
    @Expose public int pageSize ;
    
    
	public List<HotelList> getHotelDetails() {
		return hotelDetails;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public long getTotalCounts() {
		return totalCounts;
	}
	public void setHotelDetails(List<HotelList> hotelDetails) {
		this.hotelDetails = hotelDetails;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}
    
    
}
