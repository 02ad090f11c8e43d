/*
 * Holds one ticket row of an order detail as strings that Gson fills from the @Expose fields;
 * TicketSummary groups these rows into a current list and an original list. Every field is a plain
 * String with a getter and setter, so nothing here parses, checks or defaults a value, and any
 * field absent from the JSON stays null.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TicketInfo implements Serializable{
	
	/**
	 * Explicit version id: Java serialization compares it when reading, so changing it makes
	 * instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 8528024449530573193L;
	//联程号(一个联程号一个行程单)
	@Expose private String itineraryNo;
	//序列号
	@Expose private String consecutiveSeqNo;
	//证件：NI:身份证  PP：护照
	@Expose private String documentType;
	//证件号
	@Expose private String documentNo;
	//乘客姓名
	@Expose private String passengerName;
	//乘客类型
	@Expose private String passengerType;
	//票号则都有值，PNR或新PNR也有值。“新PNR”仅改签票有，为改签新开的PNR，原编码还是pnr字段的值
	@Expose private String ticketNo;
	@Expose private String pnr;
	@Expose private String newPnr;
	/**
	 * Kept as a String like every other field, so leading zeros or prefix characters pass through
	 * unchanged.
	 */
	@Expose private String mobileNo;
	
	
	public String getConsecutiveSeqNo() {
		return consecutiveSeqNo;
	}
	public String getDocumentNo() {
		return documentNo;
	}
	public String getDocumentType() {
		return documentType;
	}
	public String getItineraryNo() {
		return itineraryNo;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNewPnr() {
		return newPnr;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public String getPassengerType() {
		return passengerType;
	}
	public String getPnr() {
		return pnr;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public void setConsecutiveSeqNo(String consecutiveSeqNo) {
		this.consecutiveSeqNo = consecutiveSeqNo;
	}
	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
	public void setItineraryNo(String itineraryNo) {
		this.itineraryNo = itineraryNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setNewPnr(String newPnr) {
		this.newPnr = newPnr;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	

}
