/*
 * Back-button listener for ActivityGuoneiLog that closes the screen by calling finish.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class ActivityGuoneiLogClosure1 implements View.OnClickListener
{
	final ActivityGuoneiLog activity;

	ActivityGuoneiLogClosure1(ActivityGuoneiLog activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
