/*
 * Runnable that loads a fetched city response into the international adapters when tag is 1, and
 * otherwise into the domestic ones, then rebuilds the activity's combined city copy.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;

class ActivityGuojiHotCityClosure14 implements Runnable {
	final ActivityGuojiHotCity activity;
	
	private final int tag;
	private final GetHotDomesticCitiesAndAllCitiesResponse result;

	ActivityGuojiHotCityClosure14(
			ActivityGuojiHotCity activity,
			final int tag,
			final GetHotDomesticCitiesAndAllCitiesResponse result) {
		this.activity = activity;
		this.tag = tag;
		this.result = result;
	}

	@Override
	public void run() {
		 if (tag == 1) {
			activity.mAdapter.updatas(result.getAllCities());
			activity.mInterHeadAdapter.updatas(result.getHotCities());
		} else {
			activity.mDomesticAdapter.updatas(result.getAllCities());
			activity.mDomesticHeadAdapter.updatas(result.getHotCities());
		}
		// Clearing first keeps entries from doubling on repeated runs; the copy holds domestic
		// cities followed by international ones.
		activity.allCityCopy.clear();
		activity.allCityCopy.addAll(activity.mDomesticAdapter.getList());
		activity.allCityCopy.addAll(activity.mAdapter.getList());

	}
			
}
