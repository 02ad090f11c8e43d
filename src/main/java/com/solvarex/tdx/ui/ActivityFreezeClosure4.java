/*
 * Toggles the freeze-filter popup of ActivityFreeze, using isPopupFreezeViewShow to choose between
 * opening and closing it. On opening, it builds a list from getFreeze() inside the shared popup
 * layout and wires an item listener. Picking an item sets onlyCurrent and the tab label, closes
 * the popup, and resets paging to page "1" with needClear. It then schedules
 * ActivityFreezeClosure4x1x1 on a new Handler after 350 ms.
 */
package com.solvarex.tdx.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.StringUtils;

class ActivityFreezeClosure4 implements android.view.View.OnClickListener {
	ActivityFreezeClosure4(ActivityFreeze activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// This flag alone picks the branch, so every path below updates it to match the popup's
		// real state.
		if (activity.isPopupFreezeViewShow == false) {
			activity.mSelect = activity.FREEZE;
			activity.resetTab();
			activity.mTvFreeze.setTextColor(activity.getResources().getColor(R.color.blue_new));
			activity.mImgFreeze.setBackgroundResource(R.drawable.dongjieselect);
			// The layout is inflated again on every opening, so the list, adapter and item
			// listener are rebuilt each time as well.
			activity.mPopupFreezeView = (LinearLayout) activity.setCurrentLayout(R.layout.popupwindow_account);
			activity.mFreezeList = activity.getFreeze();
			activity.mLvCurrentFreeze = (ListView) activity.mPopupFreezeView.findViewById(R.id.listView);
			activity.mFreezeAdapter = activity.new TypeAdapter(activity.mActivity, activity.mFreezeList);
			activity.mLvCurrentFreeze.setAdapter(activity.mFreezeAdapter);
			activity.mLvCurrentFreeze.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					activity.mFreezeAdapter.setSeclectionFreeze(position);
					activity.mFreezeAdapter.notifyDataSetChanged();
					// An entry matching neither string leaves onlyCurrent and the label unchanged,
					// but the popup still closes and the reload is still scheduled.
					if (StringUtils.isEquals("全部", activity.mFreezeList.get(position)))
					{
						activity.onlyCurrent = false;
						activity.mTvFreeze.setText("全部");
					}
					else if (StringUtils.isEquals("当前冻结", activity.mFreezeList.get(position)))
					{
						activity.onlyCurrent = true;
						activity.mTvFreeze.setText("当前冻结");
					}
					activity.isPopupFreezeViewShow = false;
					activity.resetTab();
					activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
					// This is the same reset a pull-down refresh performs: needClear is set and
					// the page goes back to "1".
					activity.needClear = true;
					activity.currengPage = "1";
					new Handler().postDelayed(new ActivityFreezeClosure4x1x1(activity), 350);
				}
			});
			// The type and time flags are cleared because this popup now occupies mPopupContainer.
			activity.isPopupTypeViewShow = false;
			activity.isPopupTimeViewShow = false;
			activity.isPopupFreezeViewShow = true;
		} else {
			activity.mPopupManager.closePopupWindow(activity.mPopupContainer);
			activity.resetTab();
			activity.isPopupTypeViewShow = false;
			activity.isPopupTimeViewShow = false;
			activity.isPopupFreezeViewShow = false;
		}
	}

	final ActivityFreeze activity;
}
