/*
 * Opens ActivityBaoxianPay for the shown order and passes it the orderId and totalPrice from the
 * loaded QueryResponse.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class PayClickListener implements OnClickListener {

	final ActivityBaoxianDetail detail;
	
	PayClickListener(ActivityBaoxianDetail detail){
		this.detail = detail;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(detail.mActivity, ActivityBaoxianPay.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderId", detail.mQueryResponse.getOrderId());
		bundle.putString("totalPrice", detail.mQueryResponse.getTotalPrice());
		intent.putExtras(bundle);
		// Request code 109 lets ActivityBaoxianDetail.onActivityResult hide the pay button after a
		// successful payment.
		detail.startActivityForResult(intent, 109);
	}

	
}
