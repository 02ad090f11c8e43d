/*
 * Handles a pick from the search-type popup list. It closes the popup, shows the chosen label, and
 * stores both label and index in preferences. It then clears the typed query and any earlier
 * results, switches mSearchType, lets isShowDate toggle the date fields and resets paging.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solvarex.tdx.util.PreferencesUtils;

class ActivityBaoxianOrderSearchClosure8 implements OnItemClickListener {
	final ActivityBaoxianOrderSearch search;

	ActivityBaoxianOrderSearchClosure8(ActivityBaoxianOrderSearch search) {
        this.search = search;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		search.mPopupWindow.dismiss();
		search.mTopText.setText(search.mPopupWindowItems[position]);
		PreferencesUtils.putString(search.mActivity, "baoxiansearch", search.mPopupWindowItems[position]);
		PreferencesUtils.putInt(search.mActivity, "baoxianposition", position);
		search.mSearchInput.setText("");
		// The count, result panel and adapter are reset only when orderItemList exists, so a pick
		// before any list is built skips this block.
		if (search.orderItemList != null) {
			search.mSearchCount.setText("0");
			search.mSearchResult.setVisibility(View.GONE);
			search.orderItemList.clear();
			search.baoxianAdapter.notifyDataSetChanged();
		}
		search.mSearchType = position;
		search.isShowDate();
		// The page number is held as a string; "1" makes the next query start from the first page.
		search.currengPage = "1";
	}
};
