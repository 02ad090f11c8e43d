/*
 * Text watcher that starts a city search each time the input text changes.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;

class ActivityGuojiHotCityClosure3 extends CustomTextWatcher {
	final ActivityGuojiHotCity activity;

	ActivityGuojiHotCityClosure3(ActivityGuojiHotCity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// This reads the activity's text view rather than s, and an empty key makes no search
		// call.
		String key = activity.mTvInput.getText().toString();
		if (!StringUtils.isEmpty(key)) {
			activity.toSearchCity(key);
		}
	}
	
}
