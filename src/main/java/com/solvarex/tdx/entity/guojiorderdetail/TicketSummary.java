/*
 * Pairs two lists of TicketInfo for one order, ticketPart and origTicketPart, named for the
 * current and the original tickets. Both lists are stored as given and are null when the JSON
 * leaves them out.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TicketSummary  implements Serializable{

	private static final long serialVersionUID = 592719199655625778L;
	@Expose private List<TicketInfo> origTicketPart;
	@Expose private List<TicketInfo> ticketPart;
	
	public List<TicketInfo> getOrigTicketPart() {
		return origTicketPart;
	}
	public List<TicketInfo> getTicketPart() {
		return ticketPart;
	}
	public void setOrigTicketPart(List<TicketInfo> origTicketPart) {
		this.origTicketPart = origTicketPart;
	}
	public void setTicketPart(List<TicketInfo> ticketPart) {
		this.ticketPart = ticketPart;
	}
	
	
}
