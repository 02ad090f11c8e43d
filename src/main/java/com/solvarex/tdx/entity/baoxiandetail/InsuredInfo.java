/*
 * Carries one insured person's details as eleven text fields, read and written by Gson through the
 * @Expose marks and also by Java serialization. No field is parsed or checked, so birthdays,
 * counts, dates and codes keep whatever text they arrive with, and any of them may be null.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InsuredInfo implements Serializable{

	/**
	 * Changing this value makes objects written by Java serialization under the old value fail to
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	@Expose
	private String name;
	@Expose
	private String gender;
	@Expose
	private String type;
	@Expose
	private String birthday;
	@Expose
	private String credentialIdType;
	@Expose
	private String credentialId;
	@Expose
	private String count;
	@Expose
	private String phone;
	@Expose
	private String effectiveDate;
	@Expose
	private String status;
	@Expose
	private String insureId;
	
	/**
	 * Declaring the full constructor removes Java's implicit no-argument one, so this one is
	 * written out for code that builds an empty object and fills it through setters; Gson also
	 * uses it when present.
	 */
	public InsuredInfo(){
		
	}
	
	/**
	 * All eleven parameters are Strings taken in field order, so passing two of them swapped, such
	 * as credentialIdType and credentialId, still compiles and silently fills the wrong fields.
	 */
	public InsuredInfo(String name, String gender, String type,
			String birthday, String credentialIdType, String credentialId,
			String count, String phone, String effectiveDate, String status,
			String insureId) {
		super();
		this.name = name;
		this.gender = gender;
		this.type = type;
		this.birthday = birthday;
		this.credentialIdType = credentialIdType;
		this.credentialId = credentialId;
		this.count = count;
		this.phone = phone;
		this.effectiveDate = effectiveDate;
		this.status = status;
		this.insureId = insureId;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCount() {
		return count;
	}
	public String getCredentialId() {
		return credentialId;
	}
	
	public String getCredentialIdType() {
		return credentialIdType;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public String getGender() {
		return gender;
	}
	public String getInsureId() {
		return insureId;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCredentialId(String credentialId) {
		this.credentialId = credentialId;
	}
	public void setCredentialIdType(String credentialIdType) {
		this.credentialIdType = credentialIdType;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setInsureId(String insureId) {
		this.insureId = insureId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
