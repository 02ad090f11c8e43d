/*
 * Toggles a cell of the price grid, keeping entry 0 apart from the other cells, then refreshes the
 * price state and the grid.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.AdapterView;

class ActivityHotelListClosure13 implements AdapterView.OnItemClickListener {
	private final ActivityHotelList activity;

	ActivityHotelListClosure13(ActivityHotelList activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping a selected cell only deselects it. Selecting position 0 calls initDate, while
		// selecting any other cell first clears entry 0.
		if (activity.gridAdapter.getIsSelected().get(position)) {
			activity.gridAdapter.getIsSelected().put(position, false);
		} else {
			if (position == 0)
				activity.initDate();
			else
				activity.gridAdapter.getIsSelected().put(0, false);
			activity.gridAdapter.getIsSelected().put(position, true);
		}

		// If isNull() reports true after the toggle, initDate() runs again.
		if (activity.isNull())
			activity.initDate();
		activity.resetPrice();
		activity.gridAdapter.notifyDataSetChanged();
	}
}
