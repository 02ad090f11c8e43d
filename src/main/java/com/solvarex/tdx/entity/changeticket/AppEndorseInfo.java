/*
 * Groups one endorsePnr with two lists, flight segments and tickets, and is itself an element of
 * the list in AppEndorseFlightOrderRequest. Nothing here ties a ticket entry to a segment entry,
 * or checks that either list is non-null or non-empty.
 */
package com.solvarex.tdx.entity.changeticket;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppEndorseInfo implements Serializable{
	private static final long serialVersionUID = -4379423834459199351L;
	@Expose
	private List<AppEndorseFlightSegmentInfo> endorseFlightSegmentInfos;
	@Expose
	private String endorsePnr;
	@Expose
	private List<AppEndorseTicketInfo> endorseTicketInfos;
	public List<AppEndorseFlightSegmentInfo> getEndorseFlightSegmentInfos() {
		return endorseFlightSegmentInfos;
	}
	public String getEndorsePnr() {
		return endorsePnr;
	}
	public List<AppEndorseTicketInfo> getEndorseTicketInfos() {
		return endorseTicketInfos;
	}
	/**
	 * Like the ticket-list setter, this keeps the passed list itself rather than a copy.
	 */
	public void setEndorseFlightSegmentInfos(
			List<AppEndorseFlightSegmentInfo> endorseFlightSegmentInfos) {
		this.endorseFlightSegmentInfos = endorseFlightSegmentInfos;
	}
	public void setEndorsePnr(String endorsePnr) {
		this.endorsePnr = endorsePnr;
	}
	public void setEndorseTicketInfos(List<AppEndorseTicketInfo> endorseTicketInfos) {
		this.endorseTicketInfos = endorseTicketInfos;
	}
}
