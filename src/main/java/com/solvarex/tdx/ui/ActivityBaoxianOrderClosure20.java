/*
 * Resets the arrow to xiangshangtanchu and clears isPopupPriceViewShow whenever a popup closes, so
 * the next click on the price toggle opens it again.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.ui.hotel.PopupManger;

class ActivityBaoxianOrderClosure20 implements PopupManger.OnPopupClose {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure20(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onPopupClose() {
        order.mImgPrice.setImageResource(R.drawable.xiangshangtanchu);
        order.isPopupPriceViewShow = false;
    }
}
