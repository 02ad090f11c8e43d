package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuoneiLog$1 implements View.OnClickListener
{
	final ActivityGuoneiLog this$0;

	ActivityGuoneiLog$1(ActivityGuoneiLog activityguoneilog)
	{
		this$0 = activityguoneilog;
	}

	public void onClick(View view)
	{
		this$0.finish();
	}
}
