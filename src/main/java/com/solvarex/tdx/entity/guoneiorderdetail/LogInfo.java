/*
 * Keeps only the latest log entry of an order, its time and its content, as plain strings that
 * Gson fills; each stays null when the JSON leaves it out.
 */
package com.solvarex.tdx.entity.guoneiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LogInfo implements Serializable{

	private static final long serialVersionUID = -4739476314358887964L;
	@Expose private String lastLogTime;
	@Expose private String lastLogContent;
	
	public String getLastLogContent() {
		return lastLogContent;
	}
	public String getLastLogTime() {
		return lastLogTime;
	}
	public void setLastLogContent(String lastLogContent) {
		this.lastLogContent = lastLogContent;
	}
	public void setLastLogTime(String lastLogTime) {
		this.lastLogTime = lastLogTime;
	}

	
}
