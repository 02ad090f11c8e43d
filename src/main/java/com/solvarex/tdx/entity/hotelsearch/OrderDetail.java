/*
 * Holds the full record of one order: stay dates and days, room and bed, contact fields, guest
 * names, policy texts, price entries and status. It is a plain holder whose private @Expose fields
 * Gson binds by exact name, read and written through getters and setters that do no checks. It is
 * the object OrderDetailResponse carries. Every field of Order except createDate appears here with
 * the same name and type, so values can be copied one to one between the two.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
	/**
	 * Each field ending in Term is free text stored as received; nothing here parses or combines
	 * them.
	 */
	@Expose private String bedTerm;
    @Expose private String bedType;
    @Expose private String checkinDate;
    /**
     * The day count is a String, not a number, so arithmetic needs parsing. Nothing here derives
     * it from the two dates or ties it to them.
     */
    @Expose private String checkinDays;
    @Expose private String checkinTimeTerm;
    @Expose private String checkoutDate;
    @Expose private String checkoutTimeTerm;
    @Expose private String cityName;
    /**
     * A primitive int, so an absent key leaves 0, which cannot be told apart from a real 0.
     */
    @Expose private int confirmType;
    /**
     * The four contact fields bind to JSON keys by these exact names, so a rename breaks parsing
     * of those keys.
     */
    @Expose private String contractEmail;
    @Expose private String contractMobilePhone;
    @Expose private String contractName;
    @Expose private String contractTelephone;
    @Expose private String credentialTerm;
    /**
     * A separate identifier from orderId; each is stored as received, and neither is derived from
     * the other.
     */
    @Expose private String distributorOrderId;
    /**
     * Gson binds this field by its exact name, so renaming it, like any field here, leaves it null
     * unless the JSON key changes too.
     */
    @Expose private String earilyCheckoutTerm;
    @Expose private List<String> guestNames;
    @Expose private String hotelAddress;
    @Expose private String hotelConfirmCode;
    @Expose private String hotelId;
    @Expose private String hotelName;
    @Expose private String modifyTerm;
    @Expose private String orderId;
    @Expose private String otherTerm;
    /**
     * Stored and returned by reference. totalPrice is a separate string, not computed from these
     * entries.
     */
    @Expose private List<PriceDetail> priceDetails;
    @Expose private int roomNumber;
    @Expose private String roomType;
    /**
     * Integer, as in Order, so null means the key was absent; unboxing it without a check throws
     * NullPointerException.
     */
    @Expose private Integer status;
    @Expose private String totalPrice;
    @Expose private String unCheckinTerm;
	/**
	 * Getters return stored references directly, so the lists from getGuestNames and
	 * getPriceDetails are the live ones inside this object.
	 */
	public String getBedTerm() {
		return bedTerm;
	}
	public String getBedType() {
		return bedType;
	}
	public String getCheckinDate() {
		return checkinDate;
	}
	public String getCheckinDays() {
		return checkinDays;
	}
	public String getCheckinTimeTerm() {
		return checkinTimeTerm;
	}
	public String getCheckoutDate() {
		return checkoutDate;
	}
	public String getCheckoutTimeTerm() {
		return checkoutTimeTerm;
	}
	public String getCityName() {
		return cityName;
	}
	public int getConfirmType() {
		return confirmType;
	}
	public String getContractEmail() {
		return contractEmail;
	}
	public String getContractMobilePhone() {
		return contractMobilePhone;
	}
	public String getContractName() {
		return contractName;
	}
	public String getContractTelephone() {
		return contractTelephone;
	}
	public String getCredentialTerm() {
		return credentialTerm;
	}
	public String getDistributorOrderId() {
		return distributorOrderId;
	}
	public String getEarilyCheckoutTerm() {
		return earilyCheckoutTerm;
	}
	public List<String> getGuestNames() {
		return guestNames;
	}
	public String getHotelAddress() {
		return hotelAddress;
	}
	public String getHotelConfirmCode() {
		return hotelConfirmCode;
	}
	public String getHotelId() {
		return hotelId;
	}
	public String getHotelName() {
		return hotelName;
	}
	public String getModifyTerm() {
		return modifyTerm;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOtherTerm() {
		return otherTerm;
	}
	public List<PriceDetail> getPriceDetails() {
		return priceDetails;
	}
	public int getRoomNumber() {
		return roomNumber;
	}
	public String getRoomType() {
		return roomType;
	}
	public Integer getStatus() {
		return status;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public String getUnCheckinTerm() {
		return unCheckinTerm;
	}
	/**
	 * Setters assign without checks and accept null.
	 */
	public void setBedTerm(String bedTerm) {
		this.bedTerm = bedTerm;
	}
	public void setBedType(String bedType) {
		this.bedType = bedType;
	}
	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}
	public void setCheckinDays(String checkinDays) {
		this.checkinDays = checkinDays;
	}
	public void setCheckinTimeTerm(String checkinTimeTerm) {
		this.checkinTimeTerm = checkinTimeTerm;
	}
	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
	public void setCheckoutTimeTerm(String checkoutTimeTerm) {
		this.checkoutTimeTerm = checkoutTimeTerm;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setConfirmType(int confirmType) {
		this.confirmType = confirmType;
	}
	public void setContractEmail(String contractEmail) {
		this.contractEmail = contractEmail;
	}
	public void setContractMobilePhone(String contractMobilePhone) {
		this.contractMobilePhone = contractMobilePhone;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public void setContractTelephone(String contractTelephone) {
		this.contractTelephone = contractTelephone;
	}
	public void setCredentialTerm(String credentialTerm) {
		this.credentialTerm = credentialTerm;
	}
	public void setDistributorOrderId(String distributorOrderId) {
		this.distributorOrderId = distributorOrderId;
	}
	public void setEarilyCheckoutTerm(String earilyCheckoutTerm) {
		this.earilyCheckoutTerm = earilyCheckoutTerm;
	}
	public void setGuestNames(List<String> guestNames) {
		this.guestNames = guestNames;
	}
	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}
	public void setHotelConfirmCode(String hotelConfirmCode) {
		this.hotelConfirmCode = hotelConfirmCode;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public void setModifyTerm(String modifyTerm) {
		this.modifyTerm = modifyTerm;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOtherTerm(String otherTerm) {
		this.otherTerm = otherTerm;
	}
	public void setPriceDetails(List<PriceDetail> priceDetails) {
		this.priceDetails = priceDetails;
	}
	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setUnCheckinTerm(String unCheckinTerm) {
		this.unCheckinTerm = unCheckinTerm;
	}
    
    
}
