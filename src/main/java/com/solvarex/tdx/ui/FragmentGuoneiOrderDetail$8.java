/*
 * Forwards any click to the outer fragment's loadStopOver, whichever view was clicked.
 */
package com.solvarex.tdx.ui;

import android.view.View;

class FragmentGuoneiOrderDetail$8 implements View.OnClickListener {
	final FragmentGuoneiOrderDetail this$0;

	FragmentGuoneiOrderDetail$8(final FragmentGuoneiOrderDetail detail) {
		this.this$0 = detail;
	}

	@Override
	public void onClick(final View view) {
		this.this$0.loadStopOver();
	}
}
