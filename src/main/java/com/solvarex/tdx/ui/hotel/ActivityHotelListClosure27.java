/*
 * Captures the full generic type List<Hotel> as a Gson TypeToken subclass, so getType() can drive
 * deserializing a hotel list.
 */
package com.solvarex.tdx.ui.hotel;

import com.google.gson.reflect.TypeToken;
import com.solvarex.tdx.entity.hotel.Hotel;

import java.util.List;

class ActivityHotelListClosure27 extends TypeToken<List<Hotel>> {
	private final ActivityHotelList activity;

	ActivityHotelListClosure27(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}
}
