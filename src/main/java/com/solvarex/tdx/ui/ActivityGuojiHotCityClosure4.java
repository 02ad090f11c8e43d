/*
 * Item listener for the search results that returns the tapped entry's city to the activity.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;

class ActivityGuojiHotCityClosure4 implements AdapterView.OnItemClickListener {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure4(ActivityGuojiHotCity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
		// The position indexes searchResult directly, with no header offset, and each entry must
		// be a DomesticCitieyInfo.
		activity.returnResult(((DomesticCitieyInfo) activity.searchResult.get(position)).getCity());
	}
	
}
