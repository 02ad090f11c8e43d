/*
 * Opens ActivityBaoxianProductDetail and passes it the product's getDesp value under the key URL.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;

import com.solvarex.tdx.util.CommonUtils;

class ActivityBaoxianOrderClosure3 implements View.OnClickListener {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure3(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("URL", order.mInsureProdList.getDesp());
        CommonUtils.openActivity(order.mActivity, ActivityBaoxianProductDetail.class, data);
    }
}
