/*
 * Side-bar listener that scrolls domesticListView, backed by mDomesticAdapter, to the first city
 * under the touched letter.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.widget.SideBar;

class ActivityGuojiHotCityClosure7 implements SideBar.OnTouchingLetterChangedListener {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure7(ActivityGuojiHotCity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		int position = activity.mDomesticAdapter.getPositionForSection(s.charAt(0));  
		// A value of -1 means no domestic city starts with that letter, so nothing scrolls.
		if(position != -1){  
			activity.domesticListView.setSelection(position);
		}
	}
	
}
