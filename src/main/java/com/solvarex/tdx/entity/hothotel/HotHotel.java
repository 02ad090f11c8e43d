/*
 * Holds one hot-hotel entry as a serializable bean whose every field carries Gson's @Expose, so a
 * Gson set to skip unexposed fields still reads and writes each one under its field name.
 */
package com.solvarex.tdx.entity.hothotel;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotHotel implements Serializable {

	@Expose
	private String defaultPhoto;
	@Expose
	private String hotelId;
	@Expose
	private String hotelName;
	/**
	 * The lowest price is kept as text, so any comparison or sum has to parse it first.
	 */
	@Expose
	private String lowestPrice;
	/**
	 * Boxed Integer, so a missing rating stays null, and unboxing it into an int without a check
	 * throws.
	 */
	@Expose
	private Integer starRating;
	/**
	 * Gson keys this under the field name isSuspend, while the bean accessors are isSuspend() and
	 * setSuspend().
	 */
	@Expose
	private boolean isSuspend;

	public String getDefaultPhoto() {
		return defaultPhoto;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public Integer getStarRating() {
		return starRating;
	}

	public boolean isSuspend() {
		return isSuspend;
	}

	public void setDefaultPhoto(String defaultPhoto) {
		this.defaultPhoto = defaultPhoto;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setStarRating(Integer starRating) {
		this.starRating = starRating;
	}

	public void setSuspend(boolean isSuspend) {
		this.isSuspend = isSuspend;
	}

}
