/*
 * Holds everything returned about one hotel: its location codes and names, coordinates, contact
 * and photo data, the guest types it accepts, and nested lists of Facility and RoomCat entries. It
 * extends SlideViewBaseItem, so instances can be passed where that type is expected, and Gson also
 * walks that superclass's fields when mapping one. All values arrive as strings or string
 * collections, with no parsing or validation here.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.SlideViewBaseItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelDetail extends SlideViewBaseItem implements Serializable {
	@Expose
	public String hotelId;
	@Expose
	public String hotelName;
	@Expose
	public String cityCode;
	@Expose
	public String cityName;
	@Expose
	public String districtCode;
	@Expose
	public String districtName;
	@Expose
	public String commercialCode;
	@Expose
	public String commercialName;
	@Expose
	public String starRatingValue;
	@Expose
	public String hotelTypeCode;
	@Expose
	public String hotelTypeName;
	@Expose
	public String hotelAddress;
	/**
	 * Longitude and latitude stay as strings, so callers must parse them before any map or
	 * distance math; a malformed value only fails at that point.
	 */
	@Expose
	public String longitude;
	@Expose
	public String latitude;
	@Expose
	public String summary;
	@Expose
	public String defaultPhoto;
	/**
	 * Private like decorationDate and roomNumber, unlike the other fields, so code outside the
	 * class reaches these three only through their accessors; Gson reads and writes them either
	 * way.
	 */
	@Expose
	private String telePhone;
	/**
	 * A string, so comparing or sorting hotels by price needs numeric parsing first; in string
	 * order "100" comes before "99".
	 */
	@Expose
	public String lowestPrice;
	@Expose
	public List<String> guestTypes;
	@Expose
	public String guestRemark;
	/**
	 * Null, not empty, when the JSON lacks the key; the same holds for roomCats, guestTypes and
	 * photosMap.
	 */
	@Expose
	public List<Facility> facilitys;
	@Expose
	public List<RoomCat> roomCats;
	@Expose
	public String openDate;
	@Expose
	private String decorationDate;
	/**
	 * A String here, while the request classes hold roomNumber as an int.
	 */
	@Expose
	private String roomNumber;
	/**
	 * Keys and values are both strings as received; the getter returns this same map, so changes
	 * through it affect this object.
	 */
	@Expose
	public Map<String, String> photosMap;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCommercialCode() {
		return commercialCode;
	}

	public String getCommercialName() {
		return commercialName;
	}

	public String getDecorationDate() {
		return decorationDate;
	}

	public String getDefaultPhoto() {
		return defaultPhoto;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public List<Facility> getFacilitys() {
		return facilitys;
	}

	public String getGuestRemark() {
		return guestRemark;
	}

	public List<String> getGuestTypes() {
		return guestTypes;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelTypeCode() {
		return hotelTypeCode;
	}

	public String getHotelTypeName() {
		return hotelTypeName;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getOpenDate() {
		return openDate;
	}

	public Map<String, String> getPhotosMap() {
		return photosMap;
	}

	/**
	 * Returns the stored list without copying; callers that sort or filter it change the hotel's
	 * own data.
	 */
	public List<RoomCat> getRoomCats() {
		return roomCats;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public String getStarRatingValue() {
		return starRatingValue;
	}

	public String getSummary() {
		return summary;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCommercialCode(String commercialCode) {
		this.commercialCode = commercialCode;
	}

	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}

	public void setDecorationDate(String decorationDate) {
		this.decorationDate = decorationDate;
	}

	public void setDefaultPhoto(String defaultPhoto) {
		this.defaultPhoto = defaultPhoto;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setFacilitys(List<Facility> facilitys) {
		this.facilitys = facilitys;
	}

	public void setGuestRemark(String guestRemark) {
		this.guestRemark = guestRemark;
	}

	public void setGuestTypes(List<String> guestTypes) {
		this.guestTypes = guestTypes;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setHotelTypeCode(String hotelTypeCode) {
		this.hotelTypeCode = hotelTypeCode;
	}

	public void setHotelTypeName(String hotelTypeName) {
		this.hotelTypeName = hotelTypeName;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public void setPhotosMap(Map<String, String> photosMap) {
		this.photosMap = photosMap;
	}

	public void setRoomCats(List<RoomCat> roomCats) {
		this.roomCats = roomCats;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setStarRatingValue(String starRatingValue) {
		this.starRatingValue = starRatingValue;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

}
