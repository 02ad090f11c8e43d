/*
 * Hands filter and sort choices from a FlightSelector to SelectorPopUtil, passing the host
 * activity's mListOrigin and mAdapter so the helper works on the activity's shared flight list and
 * its adapter. Direct-only and price-order choices arrive through two callbacks each, and those
 * pairs make identical calls.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.util.SelectorPopUtil;
import com.solvarex.tdx.widget.FlightSelector;

import java.util.List;

class ActivityLocationSingleClosure12 implements FlightSelector.onSelectedListener {
	final ActivityLocationSingle activity;

	ActivityLocationSingleClosure12(final ActivityLocationSingle activity) {
		this.activity = activity;
	}

	public void onDomesticFlightType(boolean direct) {
		SelectorPopUtil.domesticDirecte(this.activity.mListOrigin, direct, this.activity.mAdapter);
	}

	public void onFlightType(int type) {
	}

	public void onMoreAndPriceSelected(boolean more, boolean priceAscending) {
		SelectorPopUtil.domesticPriceSort(this.activity.mListOrigin, priceAscending, this.activity.mAdapter);
	}

	public void onMoreAndTypeSelected(boolean more, boolean direct) {
		SelectorPopUtil.domesticDirecte(this.activity.mListOrigin, direct, this.activity.mAdapter);
	}

	public void onMoreSelected(List<String> selected, String[] values, List<String> selectedOther) {
		// Unlike the other callbacks, this also passes mLocationTotal, flightScheduledListCopy and
		// the selector's values array. The selectedOther argument is not forwarded.
		SelectorPopUtil.getDomesticSpecific(this.activity.mLocationTotal, selected, this.activity.mListOrigin, this.activity.flightScheduledListCopy, this.activity.mAdapter, values);
	}

	public void onPriceSelected(boolean priceAscending) {
		SelectorPopUtil.domesticPriceSort(this.activity.mListOrigin, priceAscending, this.activity.mAdapter);
	}
}
