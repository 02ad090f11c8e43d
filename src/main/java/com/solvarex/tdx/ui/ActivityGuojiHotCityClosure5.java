/*
 * Side-bar listener that scrolls cityListView, backed by mAdapter, to the first city under the
 * touched letter.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.widget.SideBar;

class ActivityGuojiHotCityClosure5 implements SideBar.OnTouchingLetterChangedListener {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure5(ActivityGuojiHotCity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		//该字母首次出现的位置  
		int position = activity.mAdapter.getPositionForSection(s.charAt(0));  
		// A value of -1 means no city starts with that letter, so the list stays where it is.
		if(position != -1){  
			activity.cityListView.setSelection(position);
		}
	}
	
}
