/*
 * Holds one hotel from a search result. Every field is public and marked @Expose, so Gson fills
 * and writes it by field name, and the getters and setters read and assign those same fields with
 * no checks. Facility and RoomCat lists and a photo map hang off each hotel. The getters hand back
 * those same collection objects, so a caller's change shows up in the hotel itself. Because the
 * class is Serializable, Java serialization of a whole hotel also needs the nested lists, map and
 * their elements to be Serializable.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.SlideViewBaseItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelList extends SlideViewBaseItem implements Serializable{
	/**
	 * Field names double as the JSON keys Gson binds to, so renaming any field here, however it is
	 * spelt, leaves it null after parsing unless the JSON key changes too.
	 */
	@Expose public String cityCode;//	城市Code
    @Expose public String cityName;//	城市名称
    @Expose public String commercialCode;//	所属商圈ID
    @Expose public String commercialName;//	所属商圈名称
    @Expose public String defaultPhoto;//	酒店默认图片
    @Expose public String districtCode;//	所属行政区域ID
    @Expose public String districtName;//	所属区域名称
    /**
     * Stays null when its key is missing from the JSON, so callers must check before iterating.
     */
    @Expose public List<Facility> facilitys;//	设施
    @Expose public String guestRemark;//	房客点评
    @Expose public List<String> guestTypes;//	入住标签
    @Expose public String hotelAddress;//	酒店地址
    @Expose public String hotelId;//	酒店id
    @Expose public String hotelName;//	酒店名称
    @Expose public String hotelTypeCode;//	酒店类型code
    @Expose public String hotelTypeName;//	酒店类型名称
    /**
     * Both coordinates are kept as text, so map or distance code has to parse them, and a missing
     * or blank value will not parse as a number.
     */
    @Expose public String latitude;//	酒店特定纬度
    @Expose public String longitude;//	酒店特定经度
    /**
     * The price is text, so sorting by it needs parsing first; comparing the strings would put
     * "100" before "99".
     */
    @Expose public String lowestPrice;//	房型最低价格
    @Expose public String openDate;//	开业时间
    @Expose public Map<String, String> photosMap;//	酒店图片集合
    @Expose public List<RoomCat> roomCats;//	房型列表
    /**
     * The rating arrives as a String, while a search request sends star ratings as a list of
     * Integer, so matching the two needs a conversion.
     */
    @Expose public String starRatingValue;//	星级
    @Expose public String summary;//	酒店简介
    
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
	public String getDefaultPhoto() {
		return defaultPhoto;
	}
	public String getDistrictCode() {
		return districtCode;
	}
	public String getDistrictName() {
		return districtName;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through it changes
	 * this hotel.
	 */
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
	public List<RoomCat> getRoomCats() {
		return roomCats;
	}
	public String getStarRatingValue() {
		return starRatingValue;
	}
	public String getSummary() {
		return summary;
	}
	/**
	 * Setters assign without validation; null is accepted and simply replaces the old value.
	 */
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
	public void setStarRatingValue(String starRatingValue) {
		this.starRatingValue = starRatingValue;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
    
	
}
