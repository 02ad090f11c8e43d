/*
 * Holds one fare policy offer as a plain serializable bean: whole-number adult and child fares
 * with their whole-route taxes, the airline code, the flight segments, rebate policies and a set
 * of flags and codes. Every field is set only through its setter and read back unchanged; nothing
 * is validated or derived, so unset fields stay 0, false or null. The two list fields are stored
 * and returned as the same objects the caller passes in, so changing a list after setting it also
 * changes this result. Callers build one per policy and collect them in InterFlightSegmentResults.
 */
package com.solvarex.tdx.entity.international;

import java.io.Serializable;
import java.util.List;

/**
 * 一段政策
 */
public class InterFlightSegmentResult implements Serializable {

	/**
	 * 成人不含税价
	 */
	private int adultFacePrice;
	/**
	 * 成人全路线税费 - 这是总的，可能你还需要对应到每一段
	 */
	private int adultAllTax;
	/**
	 * 儿童不含税价
	 */
	private int childFacePrice;
	/**
	 * 儿童全路线税费 - 这是总的，可能你还需要对应到每一段
	 */
	private int childAllTax;

	/**
	 * 航线组合规则描述详情 - 这是总的，可能你还需要对应到每一段
	 */
	private String flightCombineRule;

	/**
	 * 航空公司二字码
	 */
	private String airlineCompany;

	/**
	 * Read and written through getFlightSegments/setFlightSegments, so bean tools see the property
	 * as flightSegments, not segmentList.
	 */
	private List<InterFlightSegment> segmentList;
	/**
	 * 直飞政策标志
	 */
	private boolean directFlight;
	
	/**
	 * 航线组合规则描述（如42_DXB#DXBDA#DAC_CZ#G3#CZ_MNBEY）
	 */
	private String freightRuleQueryID;
	
	/**
	 * 最晚出票日（时间格式：yyyyMMdd）
	 */
	private String latesTicketDate;
	
	/**
	 * 乘客性质（包括：不限；老年；青年；留学；移民；合同工；贫困民；渔民）
	 */
	private PassengerNatureEunm passengerNature;
	
	/**
	 * 运价号编码
	 */
	private String freighNo;
	
	/**
	 * 包含返点政策
	 */
	private List<PolicyReturnPoint> policyReturnPoint;
	
	/**
	 * 是否指定配舱
	 */
	private boolean takenSeat;
	
	/**
	 * 支援舱位范围段数（包括联程航班数）
	 */
	private String rangeSegmentCount;
	
	/**
	 * 是否是特价舱位标记（若是则编码前加“#”，如#C）
	 */
	private boolean specialPrice;
	
	/**
	 * 是否是私有价格
	 */
	private boolean privatePrice;

	/**
	 * 成人不含税价
	 */
	public int getAdultFacePrice() {
		return adultFacePrice;
	}

	/**
	 * 成人全路线税费 - 这是总的，可能你还需要对应到每一段
	 */
	public int getAdultAllTax() {
		return adultAllTax;
	}

	/**
	 * 儿童不含税价
	 */
	public int getChildFacePrice() {
		return childFacePrice;
	}

	/**
	 * 儿童全路线税费 - 这是总的，可能你还需要对应到每一段
	 */
	public int getChildAllTax() {
		return childAllTax;
	}

	/**
	 * Prices here are int, unlike the double amounts in InterPriceInfo, so no fraction survives
	 * being set.
	 */
	public void setAdultFacePrice(int adultFacePrice) {
		this.adultFacePrice = adultFacePrice;
	}

	public void setAdultAllTax(int adultAllTax) {
		this.adultAllTax = adultAllTax;
	}

	public void setChildFacePrice(int childFacePrice) {
		this.childFacePrice = childFacePrice;
	}

	public void setChildAllTax(int childAllTax) {
		this.childAllTax = childAllTax;
	}

	/**
	 * 航线组合规则描述详情 - 这是总的，可能你还需要对应到每一段
	 */
	public String getFlightCombineRule() {
		return flightCombineRule;
	}

	public void setFlightCombineRule(String flightCombineRule) {
		this.flightCombineRule = flightCombineRule;
	}

	/**
	 * 航空公司二字码
	 */
	public String getAirlineCompany() {
		return airlineCompany;
	}

	public void setAirlineCompany(String airlineCompany) {
		this.airlineCompany = airlineCompany;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if it was never set.
	 */
	public List<InterFlightSegment> getFlightSegments() {
		return segmentList;
	}

	public void setFlightSegments(List<InterFlightSegment> segmentList) {
		this.segmentList = segmentList;
	}

	public boolean isDirectFlight() {
		return directFlight;
	}

	public void setDirectFlight(boolean directFlight) {
		this.directFlight = directFlight;
	}

	public String getFreightRuleQueryID() {
		return freightRuleQueryID;
	}
	
	public void setFreightRuleQueryID(String freightRuleQueryID) {
		this.freightRuleQueryID = freightRuleQueryID;
	}
	
	/**
	 * Kept as given; nothing here checks it against the yyyyMMdd pattern in the field comment.
	 */
	public String getLatesTicketDate() {
		return latesTicketDate;
	}
	
	public void setLatesTicketDate(String latesTicketDate) {
		this.latesTicketDate = latesTicketDate;
	}
	
	public PassengerNatureEunm getPassengerNature() {
		return passengerNature;
	}
	
	public void setPassengerNature(PassengerNatureEunm passengerNature) {
		this.passengerNature = passengerNature;
	}
	
	public String getFreighNo() {
		return freighNo;
	}
	
	public void setFreighNo(String freighNo) {
		this.freighNo = freighNo;
	}
	
	/**
	 * The property name is returnPoints although the field is policyReturnPoint; the list is kept
	 * by reference.
	 */
	public List<PolicyReturnPoint> getReturnPoints() {
		return policyReturnPoint;
	}
	
	public void setReturnPoints(List<PolicyReturnPoint> policyReturnPoint) {
		this.policyReturnPoint = policyReturnPoint;
	}
	
	/**
	 * This boolean is read through a get-prefixed method rather than is, unlike the other flags in
	 * this class.
	 */
	public boolean getTakenSeat() {
		return takenSeat;
	}
	
	public void setTakenSeat(boolean takenSeat) {
		this.takenSeat = takenSeat;
	}
	
	/**
	 * Stored as a String, so any caller needing a number parses it itself.
	 */
	public String getRangeSegmentCount() {
		return rangeSegmentCount;
	}
	
	public void setRangeSegmentCount(String rangeSegmentCount) {
		this.rangeSegmentCount = rangeSegmentCount;
	}
	
	public boolean isSpecialPrice() {
		return specialPrice;
	}
	
	public void setSpecialPrice(boolean specialPrice) {
		this.specialPrice = specialPrice;
	}

	public boolean isPrivatePrice() {
		return privatePrice;
	}

	public void setPrivatePrice(boolean privatePrice) {
		this.privatePrice = privatePrice;
	}
}
