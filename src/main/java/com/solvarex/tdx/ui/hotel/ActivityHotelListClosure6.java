/*
 * Toggles the price popup from the price tab, keyed on isPopupPriceViewShow. Opening resets all
 * tabs, highlights the price tab, puts the price layout into the shared popup container and tags
 * it queryStar before filling it. Closing shuts the container, resets the tabs, clears all three
 * popup flags and clears the price selection.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.LinearLayout;

import com.solvarex.tdx.army.R;

/**
 * 点击价格tab，弹出popup
 */
class ActivityHotelListClosure6 implements View.OnClickListener {
    final ActivityHotelList activity;

    ActivityHotelListClosure6(ActivityHotelList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPopupPriceViewShow) {
            activity.resetTab();
            // 改变文字颜色
            activity.mTvPrice.setTextColor(activity.getResources().getColor(R.color.blue_new));
            // 改变图片
            activity.mImgPrice.setBackgroundResource(R.drawable.jiagexuanzhong);
            activity.mPopupPriceView = (LinearLayout) activity.setCurrentLayout(R.layout.popupwindow_price);
            activity.mCurrentLayoutTag = "queryStar";
            activity.inflateQueryStar();
        } else {
            activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
            activity.resetTab();
            activity.isPopupPriceViewShow = false;
            activity.isPopupSortViewShow = false;
            activity.isPopupCompositeViewShow = false;
            activity.clearPrice();
        }
    }
}
