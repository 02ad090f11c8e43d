/*
 * Holds the five values a user sends with a feedback message. The constructor fills all of them at
 * once, and each setter replaces one of them afterwards. Every field carries @Expose, so a Gson
 * instance built to skip unannotated fields still writes all five.
 */
package com.solvarex.tdx.entity.feedback;

import com.google.gson.annotations.Expose;

/**
 * 发送意见请求参数 Bean 类
 *
 */
public class AppFeedbackAdviceRequest {

	@Expose
	private String type;// 产品类型

	@Expose
	private String userName;// 用户名称

	@Expose
	private String mailAddress;// 电子邮件

	@Expose 
	private String mobile;// 手机号码
	
	@Expose
	private String adviceContent;// 意见或建议详细内容

	/**
	 * No field is checked here; null or empty strings are stored as given.
	 */
	public AppFeedbackAdviceRequest(String type, String userName,
			String mailAddress, String mobile, String adviceContent) {
		super();
		this.type = type;
		this.userName = userName;
		this.mailAddress = mailAddress;
		this.mobile = mobile;
		this.adviceContent = adviceContent;
	}

	public String getAdviceContent() {
		return adviceContent;
	}

	public String getMailAddress() {
		return mailAddress;
	}

	public String getMobile() {
		return mobile;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public void setAdviceContent(String adviceContent) {
		this.adviceContent = adviceContent;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
