/*
 * Sends the top bar's back button through ActivityBaoxianDetail.goBack, so it behaves exactly like
 * the system back key.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	
	final ActivityBaoxianDetail detail;

	BackClickListener(ActivityBaoxianDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		detail.goBack();
	}
}
