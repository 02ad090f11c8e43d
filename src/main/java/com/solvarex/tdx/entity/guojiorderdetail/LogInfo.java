/*
 * Holds the text and time of the most recent log entry of an order.
 */
package com.solvarex.tdx.entity.guojiorderdetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//日志信息摘要
public class LogInfo implements Serializable {
	
	private static final long serialVersionUID = 7206310886877942277L;
	@Expose
	private String lastLogContent;//格式为 分润邮件，飞机起飞日期：1979-04-23
	/**
	 * The twelve-digit form sorts by time when compared as plain strings, provided every value
	 * uses the same fixed width.
	 */
	@Expose//格式为: yyyyMMddHHmm
	private String lastLogTime;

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
