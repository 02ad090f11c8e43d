/*
 * Callbacks for reporting a selected day and supplying a maximum year.
 */
package com.solvarex.tdx.widget.calenderlist;

public interface DatePickerController {

	void onDayOfMonthSelected(int year, int month, int day);

	int getMaxYear();

}
