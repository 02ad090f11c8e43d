/*
 * Toggles the sort popup from the sort tab using isPopupSortViewShow, and shares one popup
 * container with the price and filter tabs. Opening resets the tabs, highlights sort, swaps in the
 * sort layout, tags it queryRecommend and fills it.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.LinearLayout;

import com.solvarex.tdx.army.R;

/**
 * 点击排序tab，弹出popup
 */
class ActivityHotelListClosure7 implements View.OnClickListener {
    final ActivityHotelList activity;

    ActivityHotelListClosure7(ActivityHotelList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPopupSortViewShow) {
            activity.resetTab();
            // 改变文字颜色
            activity.mTvSort.setTextColor(activity.getResources().getColor(R.color.blue_new));
            // 改变图片
            activity.mImgSort.setBackgroundResource(R.drawable.paixuxuanzhong);
            activity.mPopupSortView = (LinearLayout) activity.setCurrentLayout(R.layout.popupwindow_sort);
            activity.mCurrentLayoutTag = "queryRecommend";
            activity.inflateQueryRecommend();
        } else {
            // Closing clears all three flags, not only the sort flag, because the tabs share one
            // container. Unlike price and filter, no selection is cleared here.
            activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
            activity.resetTab();
            activity.isPopupPriceViewShow = false;
            activity.isPopupSortViewShow = false;
            activity.isPopupCompositeViewShow = false;
        }
    }
}
