/*
 * Holds one room category: an id, a name, a list of room type strings and a list of BookingClass
 * entries. The fields are public and the accessors read and write the same fields, so both routes
 * share one state. The lists are stored by reference, not copied.
 */
package com.solvarex.tdx.entity.hotelsearch;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class RoomCat implements Serializable {
	@Expose public List<BookingClass> bookingClasses;
	@Expose public String id;
	@Expose public String name;
	@Expose public List<String> roomType;
	public List<BookingClass> getBookingClasses() {
		return bookingClasses;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<String> getRoomType() {
		return roomType;
	}
	public void setBookingClasses(List<BookingClass> bookingClasses) {
		this.bookingClasses = bookingClasses;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRoomType(List<String> roomType) {
		this.roomType = roomType;
	}
}
