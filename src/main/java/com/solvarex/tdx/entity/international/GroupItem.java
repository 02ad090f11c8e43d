/*
 * Models one flight row: flight numbers, times, airports, a price and seat count, per-option
 * ChildItem entries in childLists, and a reference to an InterFlightSegmentResults. Every value is
 * stored as given, and nothing is computed from the children or the linked results, so the code
 * that fills an instance keeps them consistent.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class GroupItem implements Serializable {

	private String cabin;
	/**
	 * Null unless set; the given list reference is kept rather than copied, so later changes to
	 * the caller's list show up here.
	 */
	private List<ChildItem> childLists;
	private String endAir;
	private String endTime;
	/**
	 * flightDirect, isDirect and directFlight are three independent fields, and no setter updates
	 * the others, so code that reads one does not see a value written to another.
	 */
	private int flightDirect;
	private String flightDurationTotal;
	private String flightNo;
	private String flightNoCN;
	private String flightNoCN2;
	private String fromAir;
	private String fromTime;
	private String fromTower;
	private String iconUrl;
	private InterFlightSegmentResults interFlightSegmentResults;
	/**
	 * Read through isDirect() and written through setDirect(), while directFlight uses
	 * isDirectFlight() and setDirectFlight().
	 */
	private boolean isDirect;
	/**
	 * price and remainSeatCount sit beside the same fields on each ChildItem but are not derived
	 * from them, for example not the lowest child price.
	 */
	private String price;
	private int remainSeatCount;
	private String stopCity;
	private String toTower;
	private boolean directFlight;

	/**
	 * Leaves every reference field null and the numeric and boolean fields at 0 and false.
	 */
	public GroupItem() {
	}

	/**
	 * Sets only the flight number and icon URL; the icon goes through setIconUrl, so a subclass
	 * override of that setter runs during construction.
	 */
	public GroupItem(String flightNo, String iconUrl) {
		this.flightNo = flightNo;
		this.setIconUrl(iconUrl);
	}

	public String getCabin() {
		return cabin;
	}

	public List<ChildItem> getChildLists() {
		return childLists;
	}

	public String getEndAir() {
		return endAir;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getFlightDirect() {
		return flightDirect;
	}

	public String getFlightDurationTotal() {
		return flightDurationTotal;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightNoCN() {
		return flightNoCN;
	}

	public String getFlightNoCN2() {
		return flightNoCN2;
	}

	public String getFromAir() {
		return fromAir;
	}

	public String getFromTime() {
		return fromTime;
	}

	public String getFromTower() {
		return fromTower;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public InterFlightSegmentResults getInterFlightSegmentResults() {
		return interFlightSegmentResults;
	}

	public String getPrice() {
		return price;
	}

	public int getRemainSeatCount() {
		return remainSeatCount;
	}

	public String getStopCity() {
		return stopCity;
	}

	public String getToTower() {
		return toTower;
	}

	public boolean isDirect() {
		return isDirect;
	}

	public boolean isDirectFlight() {
		return directFlight;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public void setChildLists(List<ChildItem> childLists) {
		this.childLists = childLists;
	}

	public void setDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public void setDirectFlight(boolean directFlight) {
		this.directFlight = directFlight;
	}

	public void setEndAir(String endAir) {
		this.endAir = endAir;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFlightDirect(int flightDirect) {
		this.flightDirect = flightDirect;
	}

	public void setFlightDurationTotal(String flightDurationTotal) {
		this.flightDurationTotal = flightDurationTotal;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightNoCN(String flightNoCN) {
		this.flightNoCN = flightNoCN;
	}

	public void setFlightNoCN2(String flightNoCN2) {
		this.flightNoCN2 = flightNoCN2;
	}

	public void setFromAir(String fromAir) {
		this.fromAir = fromAir;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public void setFromTower(String fromTower) {
		this.fromTower = fromTower;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setInterFlightSegmentResults(
			InterFlightSegmentResults interFlightSegmentResults) {
		this.interFlightSegmentResults = interFlightSegmentResults;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemainSeatCount(int remainSeatCount) {
		this.remainSeatCount = remainSeatCount;
	}

	public void setStopCity(String stopCity) {
		this.stopCity = stopCity;
	}

	public void setToTower(String toTower) {
		this.toTower = toTower;
	}

}
