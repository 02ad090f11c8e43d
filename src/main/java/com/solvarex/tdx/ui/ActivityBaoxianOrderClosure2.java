/*
 * Toggles the price-detail popup. Opening it swaps the arrow icon, fills the popup with the
 * per-unit premium and the current count, and sets isPopupPriceViewShow; closing it restores the
 * icon and clears the flag.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;

class ActivityBaoxianOrderClosure2 implements View.OnClickListener {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure2(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (!order.isPopupPriceViewShow) {
            order.mImgPrice.setImageResource(R.drawable.xiangxiazhanshouqi);
            LinearLayout layout = (LinearLayout) order.setCurrentLayout(R.layout.popupwindow_hotel_detail);

            TextView tvPrice = (TextView) layout.findViewById(R.id.tv_price);
            TextView tvNum = (TextView)layout.findViewById(R.id.tv_num);

            tvPrice.setText("保险费用￥"+ order.mInsureProdList.getPrice() +"/份");
            // The count shown is mCount at the moment of opening, and the popup text is not
            // refreshed if the count changes while it is open.
            tvNum.setText(order.mCount +"份");

            order.isPopupPriceViewShow = true;
        } else {
            order.mPopupManager.closePopupWindow(order.mPopupContainer);
            order.mImgPrice.setImageResource(R.drawable.xiangshangtanchu);
            order.isPopupPriceViewShow = false;
        }
    }
}
