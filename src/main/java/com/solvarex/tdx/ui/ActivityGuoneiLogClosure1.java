package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuoneiLogClosure1 implements View.OnClickListener
{
	final ActivityGuoneiLog this$0;

	ActivityGuoneiLogClosure1(ActivityGuoneiLog activityguoneilog)
	{
		this$0 = activityguoneilog;
	}

	public void onClick(View view)
	{
		this$0.finish();
	}
}
