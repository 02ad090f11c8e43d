/*
 * Builds each view for a ViewSwitcher: a centred white TextView at size 16 that shows the current
 * search day followed by its weekday.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.TimeUtils;

import java.text.ParseException;
import java.util.Date;

class ActivityLocationSingleClosure4 implements ViewSwitcher.ViewFactory {
	final ActivityLocationSingle activity;

	ActivityLocationSingleClosure4(final ActivityLocationSingle activity) {
		this.activity = activity;
	}

	public View makeView() {
		TextView textView = new TextView(this.activity.mActivity);
		try {
			// If mSearchCurrentDay does not parse with DATE_FORMAT_DATE, the exception is only
			// printed, and the view is still styled and returned with no text.
			Date date = TimeUtils.DATE_FORMAT_DATE.parse(this.activity.mSearchCurrentDay);
			textView.setText(new StringBuilder().append(this.activity.mSearchCurrentDay).append(" ").append(TimeUtils.getWeekOfDate(date))
					.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		textView.setTextColor(this.activity.getResources().getColor(R.color.white));
		textView.setTextSize(16.0F);
		// Gravity 17 is Gravity.CENTER, the horizontal and vertical centre flags combined.
		textView.setGravity(17);
		return textView;
	}
}
