package com.solvarex.tdx.widget.calenderlist;

import java.util.Calendar;

public class CalendarUtils {

	/**
	 * @param month zero-based month, as in {@link Calendar}
	 * @param year
	 * @return number of days in the given month of the given year
	 */
	public static int getDaysInMonth(int month, int year) {
		switch (month) {
		case Calendar.JANUARY:
		case Calendar.MARCH:
		case Calendar.MAY:
		case Calendar.JULY:
		case Calendar.AUGUST:
		case Calendar.OCTOBER:
		case Calendar.DECEMBER:
			return 31;
		case Calendar.APRIL:
		case Calendar.JUNE:
		case Calendar.SEPTEMBER:
		case Calendar.NOVEMBER:
			return 30;
		case Calendar.FEBRUARY:
			// Leap-year rule: divisible by 4 but not by 100, unless also divisible by 400. So 2024
			// and 2000 give 29, while 1900 gives 28.
			return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29
					: 28;
		default:
			throw new IllegalArgumentException("Invalid Month");
		}
	}

}
