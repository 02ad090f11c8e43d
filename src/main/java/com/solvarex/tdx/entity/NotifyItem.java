package com.solvarex.tdx.entity;

import com.google.gson.annotations.Expose;

/**
 * 每条消息
 */
public class NotifyItem {

	/**
	 * content
	 */
	@Expose
	private String content;

	/**
	 * isDomestic 是否是国内
	 */
	@Expose
	private boolean isDomestic;
	
	/**
	 * 是否已读
	 */
	@Expose
	boolean isRead;

	/**
	 * messageKey
	 */
	@Expose
	private String messageKey;

	/**
	 * orderId 订单ID
	 */
	@Expose
	private String orderId;

	/**
	 * time 时间
	 */
	@Expose
	private String time;

	/**
	 * type 消息类型
	 */
	@Expose
	private String type;

	public String getContent() {
		return content;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	/**
	 * Gson maps the JSON key "isDomestic" to the field by name; the getter name does not affect
	 * that.
	 */
	public boolean isDomestic() {
		return isDomestic;
	}

	
	public boolean isRead() {
		return isRead;
	}

	/**
	 * content
	 * 
	 * @param content
	 *            content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 是不是国内的
	 * 
	 * @param isDomestic
	 *            国内
	 */
	public void setDomestic(boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	/**
	 * 消息key
	 * 
	 * @param messageKey
	 *            messageKey
	 */
	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	/**
	 * 订单ID
	 * 
	 * @param orderId
	 *            订单ID
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 是否是已读
	 * 
	 * @param isRead
	 *            是否是已读
	 */
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	/**
	 * 时间
	 * 
	 * @param time
	 *            时间 日期
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 消息的type
	 * 
	 * @param type
	 *            消息的type
	 */
	public void setType(String type) {
		this.type = type;
	}

}
