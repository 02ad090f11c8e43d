/*
 * Carries the filters for a hotel query on top of the request fields its parent takes. The
 * constructor passes five values straight up to CommomRequest, then stores fifteen search fields
 * as given. All fields are private and marked @Expose, so Gson writes them by field name, and each
 * of the fifteen has a getter and a setter that only reads or assigns it.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HotelSearchRequest extends CommomRequest implements Serializable {
	/**
	 * Paging, room and price fields are primitive ints, so they are always written as numbers,
	 * including 0 when never set.
	 */
	@Expose private int pageIndex;
	@Expose private int pageSize;
	@Expose private String cityCode;
	/**
	 * The dates pass through as the caller's strings. Nothing here checks their format or that
	 * checkout comes after checkin.
	 */
	@Expose private String checkinDate;
	@Expose private String checkoutDate;
	@Expose private int roomNumber;
	@Expose private String districtCode;
	/**
	 * Any pair is accepted unchanged, such as min 500 and max 200, and both default to 0.
	 */
	@Expose private int minPrice;
	@Expose private int maxPrice;
	/**
	 * With Gson's default settings a null list is left out of the JSON, while an empty list is
	 * written as [], so null and empty differ on the wire.
	 */
	@Expose private List<Integer> starRatings;
	/**
	 * The sort codes are Integer, not int. Left null, Gson by default omits them, whereas an int
	 * would always send 0.
	 */
	@Expose private Integer sortItemCode; 
	@Expose private Integer sortOrderCode;
	@Expose private String keyword;
	@Expose private List<String> chainBrandIds;
	@Expose private List<String> facilityIds;
	
	/**
	 * Arguments are positional, and several neighbours share a type. Swapping minPrice and
	 * maxPrice, or checkinDate and checkoutDate, still compiles. Lists are stored by reference, so
	 * later changes to them change what this request sends.
	 */
	public HotelSearchRequest(String requestId, String accessToken,
			String timestamp, String signature, String language,
			int pageIndex, int pageSize, String cityCode, String checkinDate,
			String checkoutDate, int roomNumber, String districtCode,
			int minPrice, int maxPrice, List<Integer> starRatings,
			Integer sortItemCode, Integer sortOrderCode, String keyword,
			List<String> chainBrandIds, List<String> facilityIds) {
		super(requestId, accessToken, timestamp, signature, language);
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.cityCode = cityCode;
		this.checkinDate = checkinDate;
		this.checkoutDate = checkoutDate;
		this.roomNumber = roomNumber;
		this.districtCode = districtCode;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.starRatings = starRatings;
		this.sortItemCode = sortItemCode;
		this.sortOrderCode = sortOrderCode;
		this.keyword = keyword;
		this.chainBrandIds = chainBrandIds;
		this.facilityIds = facilityIds;
	}
 
	public List<String> getChainBrandIds() {
		return chainBrandIds;
	}

	public String getCheckinDate() {
		return checkinDate;
	}

	public String getCheckoutDate() {
		return checkoutDate;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public List<String> getFacilityIds() {
		return facilityIds;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getRoomNumber() {
		return roomNumber;
	}

	public Integer getSortItemCode() {
		return sortItemCode;
	}

	public Integer getSortOrderCode() {
		return sortOrderCode;
	}

	public List<Integer> getStarRatings() {
		return starRatings;
	}

	public void setChainBrandIds(List<String> chainBrandIds) {
		this.chainBrandIds = chainBrandIds;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setFacilityIds(List<String> facilityIds) {
		this.facilityIds = facilityIds;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setSortItemCode(Integer sortItemCode) {
		this.sortItemCode = sortItemCode;
	}

	public void setSortOrderCode(Integer sortOrderCode) {
		this.sortOrderCode = sortOrderCode;
	}

	public void setStarRatings(List<Integer> starRatings) {
		this.starRatings = starRatings;
	}

	
		
}
