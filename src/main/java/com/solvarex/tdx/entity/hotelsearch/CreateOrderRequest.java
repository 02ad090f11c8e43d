/*
 * Builds the body of an order-creation call. The constructor forwards the five shared request
 * values to CommomRequest and stores the order details, which Gson then serializes together with
 * the inherited keys. Identifiers, dates and totalPrice are plain strings passed through
 * unchanged, while roomNumber and confirmType are primitive ints.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CreateOrderRequest extends CommomRequest implements Serializable {
	/**
	 * Takes all twenty values positionally, seventeen of them strings, so swapping two adjacent
	 * string arguments such as checkinDate and checkoutDate compiles without error; pass them in
	 * the declared order.
	 */
	public CreateOrderRequest(String platformKey, String customerKey, String method, String timestamp, String signature,
			String distributorOrderId, String hotelId, String roomCatId, String bookingClassId, String totalPrice,
			String checkinDate, String checkoutDate, int roomNumber, List<String> guestNames, String contractName,
			String contractMobilePhone, String contractTelephone, String contractEmail, int confirmType,
			String reservationRemark) {
		super(platformKey, customerKey, method, timestamp, signature);
		this.distributorOrderId = distributorOrderId;
		this.hotelId = hotelId;
		this.roomCatId = roomCatId;
		this.bookingClassId = bookingClassId;
		this.totalPrice = totalPrice;
		this.checkinDate = checkinDate;
		this.checkoutDate = checkoutDate;
		this.roomNumber = roomNumber;
		// The list is stored by reference, not copied, so later changes to the caller's list
		// change what gets serialized.
		this.guestNames = guestNames;
		this.contractName = contractName;
		this.contractMobilePhone = contractMobilePhone;
		this.contractTelephone = contractTelephone;
		this.contractEmail = contractEmail;
		this.confirmType = confirmType;
		this.reservationRemark = reservationRemark;
	}
	@Expose
	public String distributorOrderId;
	@Expose
	public String hotelId;
	@Expose
	public String roomCatId;
	@Expose	
	public String bookingClassId;
	/**
	 * Sent as a string, so no rounding or formatting is applied here; the caller controls its
	 * exact text.
	 */
	@Expose
	public String totalPrice;
	@Expose
	public String checkinDate;
	@Expose
	public String checkoutDate;
	/**
	 * Primitive, so an unset value serializes as 0 rather than being omitted like a null string
	 * field; Gson skips null fields unless serializeNulls is enabled.
	 */
	@Expose
	public int roomNumber;
	@Expose
	public List<String> guestNames;
	@Expose
	public String contractName;
	@Expose
	public String contractMobilePhone;
	@Expose	
	public String contractTelephone;
	@Expose
	public String contractEmail;
	/**
	 * Also a primitive int, so it is always present in the serialized JSON, as 0 if never set.
	 */
	@Expose	
	public int confirmType;
	@Expose	
	public String reservationRemark;
	
	public String getBookingClassId() {
		return bookingClassId;
	}

	public String getCheckinDate() {
		return checkinDate;
	}

	public String getCheckoutDate() {
		return checkoutDate;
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

	public String getDistributorOrderId() {
		return distributorOrderId;
	}

	/**
	 * Returns the stored list itself, so edits through it alter this request.
	 */
	public List<String> getGuestNames() {
		return guestNames;
	}

	public String getHotelId() {
		return hotelId;
	}
	
	public String getReservationRemark() {
		return reservationRemark;
	}
	public String getRoomCatId() {
		return roomCatId;
	}

	public int getRoomNumber() {
		return roomNumber;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setBookingClassId(String bookingClassId) {
		this.bookingClassId = bookingClassId;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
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

	public void setDistributorOrderId(String distributorOrderId) {
		this.distributorOrderId = distributorOrderId;
	}

	public void setGuestNames(List<String> guestNames) {
		this.guestNames = guestNames;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setReservationRemark(String reservationRemark) {
		this.reservationRemark = reservationRemark;
	}
	public void setRoomCatId(String roomCatId) {
		this.roomCatId = roomCatId;
	}

	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}


}
