/*
 * Describes a person on an order's underwriting list, with their own identity and contact text
 * fields and a nested InsuredInfo. QueryResponse holds these in a list; Gson reads and writes all
 * of it through the @Expose marks, and the nested InsuredInfo also implements Serializable, as
 * Java serialization of this class requires.
 */
package com.solvarex.tdx.entity.baoxiandetail;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UnderWritePerson implements Serializable{
	
	private static final long serialVersionUID = 8270108562468291359L;
	
	@Expose
	private String name;
	@Expose
	private String gender;
	@Expose
	private String birthday;
	@Expose
	private String credentialIdType;
	@Expose
	private String credentialId;
	@Expose
	private String phone;
	/**
	 * Keeps the reference given to the constructor or setter, so the nested object is shared with
	 * whoever passed it, not copied.
	 */
	@Expose
	private InsuredInfo insuredInfo;
	
	/**
	 * Needed because the full constructor removes the implicit one; lets the object be built empty
	 * and filled through setters.
	 */
	public UnderWritePerson(){
		
	}
	/**
	 * Parameters are positional Strings in field order, so swapping credentialIdType and
	 * credentialId still compiles and stores them in the wrong fields.
	 */
	public UnderWritePerson(String name, String gender, String birthday,
			String credentialIdType, String credentialId, String phone,
			InsuredInfo insuredInfo) {
		super();
		this.name = name;
		this.gender = gender;
		this.birthday = birthday;
		this.credentialIdType = credentialIdType;
		this.credentialId = credentialId;
		this.phone = phone;
		this.insuredInfo = insuredInfo;
	}
	
	
	public String getBirthday() {
		return birthday;
	}
	public String getCredentialId() {
		return credentialId;
	}
	public String getCredentialIdType() {
		return credentialIdType;
	}
	public String getGender() {
		return gender;
	}
	public InsuredInfo getInsuredInfo() {
		return insuredInfo;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCredentialId(String credentialId) {
		this.credentialId = credentialId;
	}
	public void setCredentialIdType(String credentialIdType) {
		this.credentialIdType = credentialIdType;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setInsuredInfo(InsuredInfo insuredInfo) {
		this.insuredInfo = insuredInfo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	
}
