/*
 * Wraps a single availableBusiness string as the exposed body of a product query; it is set in the
 * constructor and can be replaced later through the setter.
 */
package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProdQueryRequest implements Serializable{
	@Expose
	private String availableBusiness;

	public ProdQueryRequest(String availableBusiness) {
		this.availableBusiness = availableBusiness;
	}

	public String getAvailableBusiness() {
		return availableBusiness;
	}

	public void setAvailableBusiness(String availableBusiness) {
		this.availableBusiness = availableBusiness;
	}
	
	
}
