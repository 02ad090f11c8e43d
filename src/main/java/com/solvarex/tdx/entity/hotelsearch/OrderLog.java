/*
 * Holds one log entry of an order as three strings: content, operator and timestamp. The timestamp
 * stays text; nothing here parses it or orders entries by it, so any comparison is up to the
 * caller.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderLog implements Serializable {
	@Expose private String content;
	@Expose private String operator;
	@Expose private String timestamp;
	public String getContent() {
		return content;
	}
	public String getOperator() {
		return operator;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
