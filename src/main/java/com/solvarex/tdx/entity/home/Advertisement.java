/*
 * Data holder for one advertisement, as found in the lists of AdShowResponse's groups. It holds
 * display fields such as a title, a background colour and an AdImage, plus a city code and name,
 * district and hotel id lists, start and end dates, an index and two flags. Every field is public
 * and marked @Expose, and the accessors only read or overwrite them.
 */
package com.solvarex.tdx.entity.home;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 广告对象
 */
public class Advertisement {
	@Expose
	public String bgcolor;
	@Expose
	public String cityCode;
	@Expose
	public String cityName;
	@Expose
	public List<String> district;
	@Expose
	public String endDate;
	@Expose
	public List<String> hotelIds;
	@Expose
	public AdImage image;
	/**
	 * A primitive, so when a value is never set it reads as 0 rather than null; isSuspend and
	 * valid likewise default to false.
	 */
	@Expose
	public int index;
	@Expose
	public boolean isSuspend;
	/**
	 * Start and end dates stay plain strings, and nothing in this class parses or compares them.
	 */
	@Expose
	public String startDate;
	@Expose
	public String title;
	@Expose
	public boolean valid;

	public String getBgcolor() {
		return bgcolor;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public List<String> getDistrict() {
		return district;
	}

	public String getEndDate() {
		return endDate;
	}

	public List<String> getHotelIds() {
		return hotelIds;
	}

	public AdImage getImage() {
		return image;
	}

	public int getIndex() {
		return index;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The field keeps the is prefix while the accessors are isSuspend and setSuspend; with Gson's
	 * default naming the JSON key follows the field, isSuspend.
	 */
	public boolean isSuspend() {
		return isSuspend;
	}

	public boolean isValid() {
		return valid;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDistrict(List<String> district) {
		this.district = district;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setHotelIds(List<String> hotelIds) {
		this.hotelIds = hotelIds;
	}

	public void setImage(AdImage image) {
		this.image = image;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSuspend(boolean isSuspend) {
		this.isSuspend = isSuspend;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
