/*
 * Handles clicks on the search button. It hides the soft keyboard, and only when the date panel is
 * hidden it starts a fresh query from page 1 with needClear set, so the result rows are replaced.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ActivityGuojiOrderSearchClosure2 implements android.view.View.OnClickListener
{
	final com.solvarex.tdx.ui.ActivityGuojiOrderSearch activity;
	
	ActivityGuojiOrderSearchClosure2(ActivityGuojiOrderSearch activity1)
	{
		activity = activity1;
	}

	public void onClick(View v) {
			// 隐藏软键盘
			View view = activity.getWindow().peekDecorView();
			// peekDecorView may return null, so the keyboard is hidden only when a decor view
			// exists.
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			// 如果当前没有显示日期控件，则发出搜索指令
			if (activity.mDateFloatWindow.getVisibility() == View.GONE) {
				activity.needClear = true;
				activity.currengPage = "1";

				activity.setOrderListQueryValue();
				activity.loadGuojiList();
			}
		}
}
