/*
 * Describes one log entry of an order: the text, when it happened and who did it, all kept as
 * unparsed strings. QueryResponse holds these in its log list, and Gson fills them through the
 * @Expose marks.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LogInfo implements Serializable{
	
	private static final long serialVersionUID = 7869213820212268315L;
	
	@Expose
	private String log;
	@Expose
	private String operateTime;
	@Expose
	private String operatorName;
	
	
	public String getLog() {
		return log;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setLog(String log) {
		this.log = log;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}	
}
