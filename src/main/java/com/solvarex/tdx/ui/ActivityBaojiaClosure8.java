/*
 * Click listener for one price row. It toggles that row's selection, clears every other row in
 * mBaojiaContainer and records the choice in selectPriceIndex.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvarex.tdx.army.R;

class ActivityBaojiaClosure8 implements View.OnClickListener {
	
	final ActivityBaojia activity;
	/**
	 * Child index in mBaojiaContainer of the row this listener belongs to.
	 */
	final int index;
	
	ActivityBaojiaClosure8(ActivityBaojia act, int i) {
		activity = act;
		index = i;
	}

	@Override
	public void onClick(View v) {
		// Each child must hold views with ids layout_all1 and img_xuanzhong1, or the casts and
		// calls below fail.
		for (int i = 0; i < activity.mBaojiaContainer.getChildCount(); i++) {
			LinearLayout layoutAll = (LinearLayout) activity.mBaojiaContainer
					.getChildAt(i).findViewById(R.id.layout_all1);
			ImageView img = (ImageView) activity.mBaojiaContainer.getChildAt(i)
					.findViewById(R.id.img_xuanzhong1);
			// Example: with row 2 selected, tapping row 2 sets selectPriceIndex to -1; tapping row
			// 0 instead sets it to 0 and clears row 2.
			if (index == i) {
				// 如果已经选中,点击以后取消选中
				if (img.getVisibility() == View.VISIBLE) {
					// 改变背景
					layoutAll.setBackgroundColor(activity
							.getResources().getColor(R.color.bg_color2));// 改变背景
					img.setVisibility(View.GONE);
					activity.selectPriceIndex = -1;
				} else {
					layoutAll.setBackgroundDrawable(activity
							.getResources().getDrawable(
									R.drawable.corners_layout_bg));
					img.setVisibility(View.VISIBLE);
					activity.selectPriceIndex = index;
				}

			} else {
				// 改变背景
				layoutAll.setBackgroundColor(activity.getResources()
						.getColor(R.color.bg_color2));
				img.setVisibility(View.GONE);
			}
		}
		
	}

}
