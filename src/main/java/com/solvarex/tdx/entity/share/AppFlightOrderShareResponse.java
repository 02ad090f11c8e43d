/*
 * Single-field reply carrying share content as one @Expose string, Serializable with
 * serialVersionUID 1.
 */
package com.solvarex.tdx.entity.share;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppFlightOrderShareResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String shareContent;
	
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

}
