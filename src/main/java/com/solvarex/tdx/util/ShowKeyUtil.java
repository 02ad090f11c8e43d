/*
 * Toggles the soft keyboard after a one-second delay, running on a Timer background thread rather
 * than the caller's thread.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class ShowKeyUtil {

	public void showKey(final Context context) {
		new Timer().schedule(new TimerTask() {
			
			@Override
			public void run() {
				InputMethodManager m = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
				// so two calls cancel out.
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 1000);
	}
}
