/*
 * Carries the contact person of an order as six string fields with plain getters and setters and
 * no checks. CreateRequest fills only the name and phone from the login response, and the other
 * fields stay null unless a caller sets them.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import java.io.Serializable;

public class Contactor implements Serializable{
 
	// 联系人邮件（传json序列化前transfer）
	private String email;
	// 联系人传真（传json序列化前transfer）
	private String fax;
	// 联系人家庭电话（传json序列化前transfer）
	private String homeTelephone;
	// 联系人
	private String name;
	// 联系人其他联系方式,即不包含手机的座机号码,传json序列化前transfer
	// 当 “phone”和“officeTelephone”同时存在时优先使用“phone
	private String otherContactWay;
	// 手机号码
	private String phone;
	
	public String getEmail() {
		return email;
	}
	public String getFax() {
		return fax;
	}
	public String getHomeTelephone() {
		return homeTelephone;
	}
	public String getName() {
		return name;
	}
	public String getOtherContactWay() {
		return otherContactWay;
	}
	public String getPhone() {
		return phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setHomeTelephone(String homeTelephone) {
		this.homeTelephone = homeTelephone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOtherContactWay(String otherContactWay) {
		this.otherContactWay = otherContactWay;
	}
	/**
	 * Stored as given, with no format or length check on the number.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
