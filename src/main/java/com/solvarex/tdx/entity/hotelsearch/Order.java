/*
 * Holds one order as shown in an order list: dates, hotel and city names, guest names,
 * confirmation code, status and total. All are private @Expose fields read and written through
 * plain getters and setters. Like HotelList, it extends SlideViewBaseItem. Except createDate,
 * every field here also appears in OrderDetail with the same name and type.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;
import com.solvarex.tdx.entity.SlideViewBaseItem;

import java.io.Serializable;
import java.util.List;

public class Order  extends SlideViewBaseItem implements Serializable{
	/**
	 * The dates are kept as the strings received, so comparing or formatting them is left to
	 * callers.
	 */
	@Expose private String checkinDate;        //入住日期
    @Expose private String checkoutDate;       //离店日期	
    @Expose private String cityName;           //城市
    @Expose private String createDate;         //下单时间
    @Expose private List<String> guestNames;   //房客姓名
    @Expose private String hotelConfirmCode;   //酒店确认号
    @Expose private String hotelName;          //酒店名
    @Expose private String orderId;            //订单Id
    /**
     * Integer rather than int, so a missing status stays null instead of reading as 0. Unboxing it
     * into an int without a null check throws NullPointerException.
     */
    @Expose private Integer status;            //订单当前状态
    /**
     * The total is text, so any sum or comparison needs parsing first.
     */
    @Expose private String totalPrice;         //订单总价格
	public String getCheckinDate() {
		return checkinDate;
	}
	public String getCheckoutDate() {
		return checkoutDate;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public List<String> getGuestNames() {
		return guestNames;
	}
	public String getHotelConfirmCode() {
		return hotelConfirmCode;
	}
	public String getHotelName() {
		return hotelName;
	}
	public String getOrderId() {
		return orderId;
	}
	public Integer getStatus() {
		return status;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}
	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setGuestNames(List<String> guestNames) {
		this.guestNames = guestNames;
	}
	public void setHotelConfirmCode(String hotelConfirmCode) {
		this.hotelConfirmCode = hotelConfirmCode;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
    
    
}
