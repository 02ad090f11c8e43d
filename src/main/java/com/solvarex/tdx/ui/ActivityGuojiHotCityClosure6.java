/*
 * Item listener for a list whose row 0 is not in allCity. It returns the tapped city to the
 * activity, first replacing the city's code with its first airport's code when one exists.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvarex.tdx.entity.hotcity.AirPortInfo;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;

import java.util.List;

class ActivityGuojiHotCityClosure6 implements AdapterView.OnItemClickListener {
	final ActivityGuojiHotCity activity;

	private final List allCity;

	ActivityGuojiHotCityClosure6(ActivityGuojiHotCity activity, final List allCity) {
		this.activity = activity;
		this.allCity = allCity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
		// The position is shifted by one, so row 1 maps to allCity index 0.
		CityInfoNew city = ((DomesticCitieyInfo) allCity.get(position - 1)).getCity();
		List<AirPortInfo> airPort = ((DomesticCitieyInfo) allCity.get(position - 1)).getAirPort();
		if (airPort != null && airPort.size() > 0) {
			String cityCode = airPort.get(0).getAirPortCode();
			// Only a non-null, non-empty first airport code replaces the code; otherwise the city
			// keeps its own.
			if (cityCode != null && !cityCode.equals("")) {
				city.setCityCode(cityCode);
			}
		}
		activity.returnResult(city);
	}
	
}
