/*
 * Collects the same error and status values as CommomResponse, without extending it, plus one
 * HotelDetail and paging values, all set at once through the constructor. No field carries
 * @Expose, so a Gson instance that maps only annotated fields would leave them all out, unlike the
 * other classes here.
 */
package com.solvarex.tdx.entity.hotelsearch;

import java.io.Serializable;

public class HotelDetailRoot implements Serializable {
	public HotelDetailRoot(String errorId, String errorText, int responseStatusCode, HotelDetail hotelDetail,
			long totalCounts, int pageIndex, int pageSize) {
		super();
		this.errorId = errorId;
		this.errorText = errorText;
		this.responseStatusCode = responseStatusCode;
		this.hotelDetail = hotelDetail;
		this.totalCounts = totalCounts;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	private String errorId;
	private String errorText;
	private int responseStatusCode;
	private HotelDetail hotelDetail;
	/**
	 * A long, unlike the int page fields, so the total can exceed the int range even though
	 * pageIndex and pageSize cannot.
	 */
	private long totalCounts;
	private int pageIndex;
	private int pageSize;

	public String getErrorId() {
		return errorId;
	}

	public String getErrorText() {
		return errorText;
	}

	public HotelDetail getHotelDetail() {
		return hotelDetail;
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

	public void setHotelDetail(HotelDetail hotelDetail) {
		this.hotelDetail = hotelDetail;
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
