/*
 * Watches the search input. Once its text becomes empty, it sets the result count to 0, hides the
 * result panel and clears the order list through its adapter; typing non-empty text does nothing
 * here.
 */
package com.solvarex.tdx.ui;

import android.text.Editable;
import android.view.View;

import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.util.StringUtils;

/**
 * 搜索框，监听文字变化
 */
class ActivityBaoxianOrderSearchClosure9 extends CustomTextWatcher {
	final ActivityBaoxianOrderSearch search;

	ActivityBaoxianOrderSearchClosure9(ActivityBaoxianOrderSearch search) {
        this.search=search;
    }

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils.isEmpty(search.mSearchInput.getText().toString())) {
			// Guards against a list that has not been created yet.
			if (search.orderItemList != null) {
				search.mSearchCount.setText("0");
				search.mSearchResult.setVisibility(View.GONE);
				search.orderItemList.clear();
				search.baoxianAdapter.notifyDataSetChanged();
			}
		}
	}

};
