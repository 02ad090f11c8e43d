/*
 * Describes one scheduled flight, held in an InterFlightSegment's scheduled list: departure and
 * arrival airports and cities, dates, the flightNo and realFlightNo pair, seats left and any
 * stopovers. It is a plain serializable bean; each setter stores its argument as is and no getter
 * derives a value. Related fields, such as the dates and crossDay or stopCount and stopOvers,
 * agree only if the code that fills them makes them agree.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class InterFlightScheduled implements Serializable{

	private String airlineCompanyLogo;
	/**
	 * Set separately from fromDate and toDate, and nothing here compares the two dates to work it
	 * out, so code that changes a date must reset this flag as well.
	 */
	private boolean crossDay;
	/**
	 * The duration is free text, so summing or sorting by it needs parsing first.
	 */
	private String flightDuration;
	private String flightNo;
	private String flightNoCN;
	private String fromAirport;
	private String fromAirportCN;
	private String fromCity;
	private String fromCityCN;
	/**
	 * fromDate and toDate are plain strings; no format or order between them is checked.
	 */
	private String fromDate;
	private String fromTower;
	private String mealType;
	private String planeModel;
	/**
	 * flightNo and realFlightNo, with their CN counterparts, are separate fields, and
	 * shareFlightNo is its own flag rather than a comparison of them.
	 */
	private String realFlightNo;
	private String realFlightNoCN;
	/**
	 * A primitive int, so an unset count reads 0, the same as a real zero.
	 */
	private int remainSeatCount;
	private boolean shareFlightNo;
	/**
	 * stopCount is stored apart from stopOvers and is not the list's size, so the two can
	 * disagree, for example stopCount 1 with a null stopOvers.
	 */
	private int stopCount;
	/**
	 * Null until setStopOvers runs; the given list reference is kept, not copied.
	 */
	private List<InterStopOver> stopOvers;
	private String toAirport;
	private String toAirportCN;
	private String toCity;
	private String toCityCN;
	private String toDate;
	private String toTower;

	public String getAirlineCompanyLogo() {
		return airlineCompanyLogo;
	}

	public String getFlightDuration() {
		return flightDuration;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightNoCN() {
		return flightNoCN;
	}

	public String getFromAirport() {
		return fromAirport;
	}

	public String getFromAirportCN() {
		return fromAirportCN;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getFromCityCN() {
		return fromCityCN;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getFromTower() {
		return fromTower;
	}

	public String getMealType() {
		return mealType;
	}

	public String getPlaneModel() {
		return planeModel;
	}

	public String getRealFlightNo() {
		return realFlightNo;
	}

	public String getRealFlightNoCN() {
		return realFlightNoCN;
	}

	public int getRemainSeatCount() {
		return remainSeatCount;
	}

	public int getStopCount() {
		return stopCount;
	}

	public List<InterStopOver> getStopOvers() {
		return stopOvers;
	}

	public String getToAirport() {
		return toAirport;
	}

	public String getToAirportCN() {
		return toAirportCN;
	}

	public String getToCity() {
		return toCity;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public String getToDate() {
		return toDate;
	}

	public String getToTower() {
		return toTower;
	}

	public boolean isCrossDay() {
		return crossDay;
	}

	public boolean isShareFlightNo() {
		return shareFlightNo;
	}

	public void setAirlineCompanyLogo(String airlineCompanyLogo) {
		this.airlineCompanyLogo = airlineCompanyLogo;
	}

	public void setCrossDay(boolean crossDay) {
		this.crossDay = crossDay;
	}

	public void setFlightDuration(String flightDuration) {
		this.flightDuration = flightDuration;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightNoCN(String flightNoCN) {
		this.flightNoCN = flightNoCN;
	}

	public void setFromAirport(String fromAirport) {
		this.fromAirport = fromAirport;
	}

	public void setFromAirportCN(String fromAirportCN) {
		this.fromAirportCN = fromAirportCN;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public void setFromCityCN(String fromCityCN) {
		this.fromCityCN = fromCityCN;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setFromTower(String fromTower) {
		this.fromTower = fromTower;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}

	public void setPlaneModel(String planeModel) {
		this.planeModel = planeModel;
	}

	public void setRealFlightNo(String realFlightNo) {
		this.realFlightNo = realFlightNo;
	}

	public void setRealFlightNoCN(String realFlightNoCN) {
		this.realFlightNoCN = realFlightNoCN;
	}

	public void setRemainSeatCount(int remainSeatCount) {
		this.remainSeatCount = remainSeatCount;
	}

	public void setShareFlightNo(boolean shareFlightNo) {
		this.shareFlightNo = shareFlightNo;
	}

	public void setStopCount(int stopCount) {
		this.stopCount = stopCount;
	}

	public void setStopOvers(List<InterStopOver> stopOvers) {
		this.stopOvers = stopOvers;
	}

	public void setToAirport(String toAirport) {
		this.toAirport = toAirport;
	}

	public void setToAirportCN(String toAirportCN) {
		this.toAirportCN = toAirportCN;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public void setToCityCN(String toCityCN) {
		this.toCityCN = toCityCN;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setToTower(String toTower) {
		this.toTower = toTower;
	}

}
