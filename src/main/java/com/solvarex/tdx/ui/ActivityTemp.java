/*
 * Screen that shows the activity_notice_list layout with a back image that closes it through
 * TempBackClickListener.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;

public class ActivityTemp extends BaseActivity{

	private Activity mActivity = this;
	
	private ImageView mBack;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		mBack = (ImageView)findViewById(R.id.back);
		mBack.setOnClickListener(new TempBackClickListener(this));
	}

}
