/*
 * Click listener that closes the hosting ActivityBaojia by calling its finish().
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityBaojiaClosure implements View.OnClickListener {
	
	final ActivityBaojia activity;
	
	ActivityBaojiaClosure(ActivityBaojia act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
