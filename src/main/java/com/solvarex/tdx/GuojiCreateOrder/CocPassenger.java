/*
 * Describes one traveller for an international order request: identity, credential, contact and
 * insurance data kept as strings, a list and an enum. Getters and setters store and return values
 * unchanged. CreateOrderCommonRequest holds a list of these as its passengers, and no method here
 * validates or converts a value.
 */
package com.solvarex.tdx.GuojiCreateOrder;

import com.solvarex.tdx.entity.international.PassengerNatureEunm;
import com.solvarex.tdx.entity.createorder.Insurance;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the class shape decides the serialized
 * identity, and a changed field makes old serialized copies unreadable.
 */
public class CocPassenger implements Serializable {
	// 生日
	private String birthday;
	// 证件号
	private String credentialCode;
	// 证件类型
	private String credentialType;
	// 证件有效期(格式yyyy-MM.非Z类护照需要该参数)
	private String credentialValidPeriod;
	// 性别
	private String gender;
	// 保险列表
	private List<Insurance> insurances;
	// 乘机人姓名
	private String name;
	// 国籍
	private String nationality;
	// 乘机人性质
	private PassengerNatureEunm passengerNature;
	// 乘机人类型
	private String passengerType;
	// 手机号码
	private String phone;
	
	public String getBirthday() {
		return birthday;
	}
	public String getCredentialCode() {
		return credentialCode;
	}
	public String getCredentialType() {
		return credentialType;
	}
	public String getCredentialValidPeriod() {
		return credentialValidPeriod;
	}
	public String getGender() {
		return gender;
	}
	public List<Insurance> getInsurances() {
		return insurances;
	}
	public String getName() {
		return name;
	}
	public String getNationality() {
		return nationality;
	}
	public PassengerNatureEunm getPassengerNature() {
		return passengerNature;
	}
	public String getPassengerType() {
		return passengerType;
	}
	public String getPhone() {
		return phone;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCredentialCode(String credentialCode) {
		this.credentialCode = credentialCode;
	}
	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}
	/**
	 * Kept as a plain string; the yyyy-MM form named on the field is not checked here, so a wrong
	 * form passes straight through.
	 */
	public void setCredentialValidPeriod(String credentialValidPeriod) {
		this.credentialValidPeriod = credentialValidPeriod;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * Keeps the caller's list reference, not a copy, so later edits to that list show up in this
	 * passenger; null is stored as is.
	 */
	public void setInsurances(List<Insurance> insurances) {
		this.insurances = insurances;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public void setPassengerNature(PassengerNatureEunm passengerNature) {
		this.passengerNature = passengerNature;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
