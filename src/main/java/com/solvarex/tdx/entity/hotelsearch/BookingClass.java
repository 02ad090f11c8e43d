/*
 * Holds one bookable rate option as a plain Gson-mapped bean. Every field is @Expose and public,
 * with matching getters and setters, and priceRates nests a list of PriceRate items. Times, days
 * and the check-in point are kept as strings exactly as received. The status-like values use boxed
 * Integer, so a key missing from the JSON stays null rather than becoming 0.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BookingClass implements Serializable {
	@Expose
	public String id;
	@Expose
	public String name;
	@Expose
	public String gitPackage;
	@Expose
	public String checkinPoint;
	@Expose
	public String checkinDay;
	@Expose
	public String checkinDays;
	@Expose
	public String checkinTime;
	@Expose
	public String checkoutTime;
	@Expose
	public String advanceDays;
	@Expose
	public String advanceTime;
	/**
	 * Gson maps this field to the JSON key isValid, but the bean accessors are isValid() and
	 * setValid(), so introspection-based tools see a property named valid instead; a missing key
	 * leaves it false.
	 */
	@Expose
	public boolean isValid;// true or false
	/**
	 * Boxed, as are bookingRequirement and cancelTermValue, so null means the value was absent
	 * rather than zero.
	 */
	@Expose
	public Integer confirmStateValue;
	@Expose
	public Integer bookingRequirement;

	@Expose
	public Integer cancelTermValue;
	@Expose
	public String cancelPolicy;

	/**
	 * Null when the JSON has no priceRates key; the getter and setter hand the same list object in
	 * and out, so edits through either affect this instance.
	 */
	@Expose
	public List<PriceRate> priceRates;

	public String getAdvanceDays() {
		return advanceDays;
	}

	public String getAdvanceTime() {
		return advanceTime;
	}

	public Integer getBookingRequirement() {
		return bookingRequirement;
	}

	public String getCancelPolicy() {
		return cancelPolicy;
	}

	public Integer getCancelTermValue() {
		return cancelTermValue;
	}

	public String getCheckinDay() {
		return checkinDay;
	}

	public String getCheckinDays() {
		return checkinDays;
	}

	public String getCheckinPoint() {
		return checkinPoint;
	}

	public String getCheckinTime() {
		return checkinTime;
	}

	public String getCheckoutTime() {
		return checkoutTime;
	}

	public Integer getConfirmStateValue() {
		return confirmStateValue;
	}

	public String getGitPackage() {
		return gitPackage;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<PriceRate> getPriceRates() {
		return priceRates;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setAdvanceDays(String advanceDays) {
		this.advanceDays = advanceDays;
	}

	public void setAdvanceTime(String advanceTime) {
		this.advanceTime = advanceTime;
	}

	public void setBookingRequirement(Integer bookingRequirement) {
		this.bookingRequirement = bookingRequirement;
	}

	public void setCancelPolicy(String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}

	public void setCancelTermValue(Integer cancelTermValue) {
		this.cancelTermValue = cancelTermValue;
	}

	public void setCheckinDay(String checkinDay) {
		this.checkinDay = checkinDay;
	}

	public void setCheckinDays(String checkinDays) {
		this.checkinDays = checkinDays;
	}

	public void setCheckinPoint(String checkinPoint) {
		this.checkinPoint = checkinPoint;
	}

	public void setCheckinTime(String checkinTime) {
		this.checkinTime = checkinTime;
	}

	public void setCheckoutTime(String checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	public void setConfirmStateValue(Integer confirmStateValue) {
		this.confirmStateValue = confirmStateValue;
	}

	public void setGitPackage(String gitPackage) {
		this.gitPackage = gitPackage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriceRates(List<PriceRate> priceRates) {
		this.priceRates = priceRates;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
