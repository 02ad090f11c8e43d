/*
 * Holds one order log entry: creation and update dates, the log text and the operator's id and
 * name, all kept as strings. Each field carries @Expose, so a Gson instance that skips fields
 * without @Expose still writes and reads all five. No date format is checked here.
 */
package com.solvarex.tdx.entity.log;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderLogInfo implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized entries readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String createDate;
	@Expose
	private String log;
	@Expose
	private String operatorId;
	@Expose
	private String operatorName;
	@Expose
	private String updateDate;
	
	public String getCreateDate() {
		return createDate;
	}
	public String getLog() {
		return log;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setLog(String log) {
		this.log = log;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	
	
}
