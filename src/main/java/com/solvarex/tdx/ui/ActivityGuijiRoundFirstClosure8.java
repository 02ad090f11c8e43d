/*
 * Click listener that passes its ActivityGuijiRoundFirst to CommonUtils.intentToLogin whenever the
 * view it is attached to is tapped.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.util.CommonUtils;

class ActivityGuijiRoundFirstClosure8 implements View.OnClickListener{
	final ActivityGuijiRoundFirst activity;
	
	ActivityGuijiRoundFirstClosure8(ActivityGuijiRoundFirst activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.intentToLogin(activity);
		
	}
}
