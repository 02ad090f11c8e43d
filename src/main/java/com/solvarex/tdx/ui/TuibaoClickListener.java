/*
 * Opens ActivityTuibao with the whole loaded QueryResponse serialised under mQueryResponse. It
 * starts without asking for a result, and the detail page fetches again on resume.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class TuibaoClickListener implements OnClickListener {
	
	final ActivityBaoxianDetail detail;
	
	TuibaoClickListener(ActivityBaoxianDetail detail){
		this.detail = detail;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(detail.mActivity,ActivityTuibao.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mQueryResponse", detail.mQueryResponse);
		intent.putExtras(bundle);
		detail.mActivity.startActivity(intent);
		
	}
}
