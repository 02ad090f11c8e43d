/*
 * Clears isPopupViewShow when a popup closes, so the next click on the count toggle opens the grid
 * popup instead of closing it.
 */
package com.solvarex.tdx.ui;

import com.solvarex.tdx.ui.hotel.PopupManger;

class ActivityBaoxianOrderClosure21 implements PopupManger.OnPopupClose {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure21(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onPopupClose() {
        order.isPopupViewShow = false;
    }
}
