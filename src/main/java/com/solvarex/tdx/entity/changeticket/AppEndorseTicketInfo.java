/*
 * Identifies one passenger ticket inside an AppEndorseInfo by ticketNo, consecutiveSeqNo,
 * passengerName, passengerType and documentNo. Every value is a string, so numeric-looking values
 * keep any leading zeros and are never validated here.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppEndorseTicketInfo implements Serializable{
	/**
	 * An explicit serialVersionUID keeps Java serialization compatible when fields are only added.
	 */
	private static final long serialVersionUID = -9092582551097833604L;
	@Expose
	private String consecutiveSeqNo;
	@Expose
	private String documentNo;
	@Expose
	private String passengerName;
	@Expose
	private String passengerType;
	@Expose
	private String ticketNo;
	public String getConsecutiveSeqNo() {
		return consecutiveSeqNo;
	}
	public String getDocumentNo() {
		return documentNo;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public String getPassengerType() {
		return passengerType;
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
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
