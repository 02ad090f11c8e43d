/*
 * Serializable response holding one String, travellerKey, which stays null until a setter or Gson
 * assigns it.
 */
package com.solvarex.tdx.entity.addtraveller;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TravellerAddResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String travellerKey;

	public String getTravellerKey() {
		return travellerKey;
	}

	public void setTravellerKey(String travellerKey) {
		this.travellerKey = travellerKey;
	}

}
