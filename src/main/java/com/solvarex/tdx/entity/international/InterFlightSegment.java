/*
 * Describes one segment of an international search: origin and destination cities, the cabin as a
 * code, CN text, rank string and CabinRankEnum, and the list of InterFlightScheduled flights.
 * Every field is stored as given and none is checked against another.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

public class InterFlightSegment implements Serializable {
	private String cabinCode;
	private String cabinCodeCN;
	/**
	 * cabinRank (a String) and cabinRankEnum (F, C or Y) are independent, and setting one leaves
	 * the other unchanged, so whichever one readers use has to be filled.
	 */
	private String cabinRank;
	private CabinRankEnum cabinRankEnum;
	/**
	 * correspondRange and correspondSegment are plain ints that read 0 when unset; nothing here
	 * checks them against any list.
	 */
	private int correspondRange;
	private int correspondSegment;
	private String fromCity;
	private String fromCityCN;
	private String toCity;
	private String toCityCN;
	/**
	 * Reached through getScheduledList and setScheduledList rather than by the field name
	 * flightScheduled, and null until set.
	 */
	private List<InterFlightScheduled> flightScheduled;

	public String getCabinCode() {
		return cabinCode;
	}

	public String getCabinCodeCN() {
		return cabinCodeCN;
	}

	public String getCabinRank() {
		return cabinRank;
	}

	public CabinRankEnum getCabinRankEnum() {
		return cabinRankEnum;
	}

	public int getCorrespondRange() {
		return correspondRange;
	}

	public int getCorrespondSegment() {
		return correspondSegment;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getFromCityCN() {
		return fromCityCN;
	}

	public List<InterFlightScheduled> getScheduledList() {
		return flightScheduled;
	}

	public String getToCity() {
		return toCity;
	}

	public String getToCityCN() {
		return toCityCN;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public void setCabinCodeCN(String cabinCodeCN) {
		this.cabinCodeCN = cabinCodeCN;
	}

	public void setCabinRank(String cabinRank) {
		this.cabinRank = cabinRank;
	}

	public void setCabinRankEnum(CabinRankEnum cabinRankEnum) {
		this.cabinRankEnum = cabinRankEnum;
	}

	public void setCorrespondRange(int correspondRange) {
		this.correspondRange = correspondRange;
	}

	public void setCorrespondSegment(int correspondSegment) {
		this.correspondSegment = correspondSegment;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public void setFromCityCN(String fromCityCN) {
		this.fromCityCN = fromCityCN;
	}

	public void setScheduledList(List<InterFlightScheduled> scheduledList) {
		this.flightScheduled = scheduledList;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public void setToCityCN(String toCityCN) {
		this.toCityCN = toCityCN;
	}

}
