/*
 * Bundles one page of hotel results with error fields and paging counters, set all at once through
 * the constructor and then read or changed through getters and setters. Unlike the response class,
 * its fields carry no @Expose mark and are package-private, so other classes in this package can
 * reach them directly.
 */
package com.solvarex.tdx.entity.hotelsearch;

import java.io.Serializable;
import java.util.List;

public class HotelListRoot implements Serializable{
	String errorId;
	String errorText;
	int responseStatusCode;
	List<HotelList> hotelDetails;	
	long totalCounts;
	int pageIndex;
	int pageSize;
	
	/**
	 * Every field must be supplied here. With no no-argument constructor declared, each instance
	 * is built through this call.
	 */
	public HotelListRoot(String errorId, String errorText,
			int responseStatusCode, List<HotelList> hotelDetails,
			long totalCounts, int pageIndex, int pageSize) {
		super();
		this.errorId = errorId;
		this.errorText = errorText;
		this.responseStatusCode = responseStatusCode;
		this.hotelDetails = hotelDetails;
		this.totalCounts = totalCounts;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}	
	public String getErrorId() {
		return errorId;
	}
	public String getErrorText() {
		return errorText;
	}
	public List<HotelList> getHotelDetails() {
		return hotelDetails;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getResponseStatusCode() {
		return responseStatusCode;
	}
	public long getTotalCounts() {
		return totalCounts;
	}
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}
	public void setErrorText(String errorText) {
		this.errorText = errorText;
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
	public void setResponseStatusCode(int responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}
	public void setTotalCounts(long totalCounts) {
		this.totalCounts = totalCounts;
	}
	
}
