/*
 * Item listener over the hoCyity list that returns the tapped entry's city to the activity.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;

import java.util.List;

class ActivityGuojiHotCityClosure9 implements AdapterView.OnItemClickListener {
	final ActivityGuojiHotCity activity;
	
	private final List hoCyity;

	ActivityGuojiHotCityClosure9(ActivityGuojiHotCity activity, final List hoCyity) {
		this.activity = activity;
		this.hoCyity = hoCyity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
		// Unlike the all-city listeners, this uses the position as is, with no offset, so row 0 is
		// hoCyity index 0.
		activity.returnResult(((DomesticCitieyInfo) hoCyity.get(position)).getCity());
	}
	
	
}
