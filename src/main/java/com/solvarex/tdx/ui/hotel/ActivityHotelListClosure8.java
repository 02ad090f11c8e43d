/*
 * Toggles the filter view from the filter tab using isPopupCompositeViewShow. Opening resets the
 * tabs, highlights filter, swaps the filter layout into the shared popup container, tags it
 * queryComposite and fills it.
 */
package com.solvarex.tdx.ui.hotel;

import android.view.View;
import android.widget.LinearLayout;

import com.solvarex.tdx.army.R;

/**
 * 点击筛选tab，弹出筛选view
 */
class ActivityHotelListClosure8 implements View.OnClickListener {
    final ActivityHotelList activity;

    ActivityHotelListClosure8(ActivityHotelList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPopupCompositeViewShow) {
            activity.resetTab();
            // 改变文字颜色
            activity.mTvShaixuan.setTextColor(activity.getResources().getColor(R.color.blue_new));
            // 改变图片
            activity.mImgShaixuan.setBackgroundResource(R.drawable.shaixuanxuanzhong);
            activity.mPopupCompositeView = (LinearLayout) activity.setCurrentLayout(R.layout.popupwindow_shaixuan);
            activity.mCurrentLayoutTag = "queryComposite";
            activity.inflateQueryComposite();
        } else {
            // Closing the shared container ends every tab popup, so all three flags are cleared,
            // and clearShaixuan then drops the filter choices.
            activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
            activity.resetTab();
            activity.isPopupPriceViewShow = false;
            activity.isPopupSortViewShow = false;
            activity.isPopupCompositeViewShow = false;
            activity.clearShaixuan();
        }
    }
}
