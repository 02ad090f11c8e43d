/*
 * Search-button handler: it hides the soft keyboard, then starts a new search from page 1 that
 * replaces the current list.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class ActivityGuoneiOrderSearchClosure2 implements OnClickListener {

	final ActivityGuoneiOrderSearch activity;

	ActivityGuoneiOrderSearchClosure2(final ActivityGuoneiOrderSearch activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		// peekDecorView returns null until the window's decor exists, and the keyboard step is
		// skipped in that case.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// While the date window is showing, a tap only hides the keyboard and starts no search.
		if(activity.mDateFloatWindow.getVisibility() == View.GONE){
			activity.needClear = true;
			activity.currengPage = "1";
			activity.setOrderListQueryValue();
			activity.loadGuoneiList();
		}
	}
}
