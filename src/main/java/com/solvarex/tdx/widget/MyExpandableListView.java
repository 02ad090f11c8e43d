/*
 * An ExpandableListView whose setSelectionFromTop override only delegates to the parent class and
 * adds no behaviour of its own.
 */
package com.solvarex.tdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelectionFromTop(int position, int max) {
		super.setSelectionFromTop(position, max);
	}
}
