/*
 * Wraps the order's passengers as one list of PassengerInfo; the accessor returns that same list,
 * so changes a caller makes to it show up here.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PassgengerSummary implements Serializable {

	private static final long serialVersionUID = -3691104106893631171L;
	@Expose
	private List<PassengerInfo> passengerPart;

	public List<PassengerInfo> getPassengerPart() {
		return passengerPart;
	}

	public void setPassengerPart(List<PassengerInfo> passengerPart) {
		this.passengerPart = passengerPart;
	}
	
	
	
}
