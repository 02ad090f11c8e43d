/*
 * Gathers a purchaser's sign-up details: user type, mobile number, account name, password, short
 * and full company names, contact person, email, an Address object and a free-text detail address.
 * The ten-argument constructor is the only constructor and sets every field at once. Each field
 * also has its own getter and setter, and the structured Address and the detailAddress string are
 * stored side by side.
 */
package com.solvarex.tdx.entity.register;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppPurchaserRegisterRequest implements Serializable {

	@Expose
	private String userType;
	private String mobileNumber;
	private String accountName;
	private String password;
	private String shortName;
	private String companyFullName;
	private String contactPerson;
	private String emailAddress;
	/**
	 * Stores the reference that was passed in, since neither the constructor nor the setter makes
	 * a copy.
	 */
	private Address contactAddress;
	private String detailAddress;
	
	/**
	 * Takes ten positional arguments, nine of them Strings. A swap such as shortName with
	 * companyFullName compiles without error, so keep the order of the field list.
	 */
	public AppPurchaserRegisterRequest(String userType, String mobileNumber,
			String accountName, String password, String shortName,
			String companyFullName, String contactPerson, String emailAddress,
			Address contactAddress, String detailAddress) {
		super();
		this.userType = userType;
		this.mobileNumber = mobileNumber;
		this.accountName = accountName;
		this.password = password;
		this.shortName = shortName;
		this.companyFullName = companyFullName;
		this.contactPerson = contactPerson;
		this.emailAddress = emailAddress;
		this.contactAddress = contactAddress;
		this.detailAddress = detailAddress;
	}
	
	

	public String getAccountName() {
		return accountName;
	}



	public String getCompanyFullName() {
		return companyFullName;
	}



	public Address getContactAddress() {
		return contactAddress;
	}



	public String getContactPerson() {
		return contactPerson;
	}



	public String getDetailAddress() {
		return detailAddress;
	}



	public String getEmailAddress() {
		return emailAddress;
	}



	public String getMobileNumber() {
		return mobileNumber;
	}



	public String getPassword() {
		return password;
	}



	public String getShortName() {
		return shortName;
	}



	public String getUserType() {
		return userType;
	}



	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}



	public void setCompanyFullName(String companyFullName) {
		this.companyFullName = companyFullName;
	}



	public void setContactAddress(Address contactAddress) {
		this.contactAddress = contactAddress;
	}



	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}



	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}



	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}



	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}



	public void setPassword(String password) {
		this.password = password;
	}



	public void setShortName(String shortName) {
		this.shortName = shortName;
	}



	public void setUserType(String userType) {
		this.userType = userType;
	}



	
	
	
}
