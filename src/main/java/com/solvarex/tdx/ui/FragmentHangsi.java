/*
 * Shows a list of names with phone numbers taken from paired string arrays, sorted with
 * PinyinComparator. Each item gets a sort letter from the first character of its name's pinyin
 * head chars, or # for non-letters. A side bar scrolls the list to the first item under the
 * touched letter. Two text tabs switch between the guonei and guowai array pairs. Each switch
 * rebuilds the list and adapter and swaps the tab colours; the guonei pair is shown first.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solvarex.tdx.adapter.SortAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.DataItem;
import com.solvarex.tdx.entity.SortModel;
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.PinyinComparator;
import com.solvarex.tdx.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentHangsi extends BaseContainerFragment {
	/**
	 * Replaced on every tab click, and the current adapter is built over it.
	 */
	List<SortModel> mSourceDateList;
	private CharacterParser mCharacterParser;
	PinyinComparator mPinyinComparator;
	SortAdapter sortAdapter;
	ListView mListView;
	TextView mTv_guonei;
	TextView mTv_guowai;
	private SideBar mSideBar;
	private TextView mDialog;

	/**
	 * 为ListView填充数据
	 */
	final List<SortModel> filledData(String[] name, String[] phone) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		// name and phone are paired by index. phone must be at least as long as name, or this loop
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < name.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setItem(new DataItem(name[i], phone[i]));
			// 汉字转换成拼音
			String pinyin = mCharacterParser.getPinYinHeadChar(name[i]);
			// Only the first character of the head-char string decides the letter. An empty result
			// would make substring throw StringIndexOutOfBoundsException.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				// Any first character outside A to Z, such as a digit, files the item under #.
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	private void initViews(View mView) {
		// 实例化汉字转拼音类
		mCharacterParser = new CharacterParser();
		mPinyinComparator = new PinyinComparator();
		mSideBar = (SideBar) mView.findViewById(R.id.sidebar);
		mDialog = (TextView) mView.findViewById(R.id.tv_dialog);
		// The side bar shows the touched letter in this view while the user drags.
		mSideBar.setTextView(mDialog);

		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = sortAdapter.getPositionForSection(s.charAt(0));
				// The callback reads the sortAdapter field at touch time, so it always uses the
				// adapter of the tab shown at that moment. -1 means no matching section, and the
				// list stays where it is.
				if (position != -1) {
					mListView.setSelection(position);
				}

			}
		});

		mListView = (ListView) mView.findViewById(R.id.lv_hangsi);
		mTv_guonei = (TextView) mView.findViewById(R.id.tv_guonei);
		mTv_guowai = (TextView) mView.findViewById(R.id.tv_guowai);
		// The guonei pair loads first. It is sorted and bound at the end of this method, after
		// both tab listeners are set.
		mSourceDateList = filledData(getResources().getStringArray(R.array.guoneiName), getResources()
				.getStringArray(R.array.guoneiPhone));

		mTv_guonei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSourceDateList = filledData(getResources().getStringArray(R.array.guoneiName), getResources()
						.getStringArray(R.array.guoneiPhone));
				// 根据a-z进行排序源数据
				Collections.sort(mSourceDateList, mPinyinComparator);

				// A fresh adapter replaces the old one, so side bar lookups see the newly sorted
				// list.
				sortAdapter = new SortAdapter(getActivity(), mSourceDateList);
				mListView.setAdapter(sortAdapter);
				sortAdapter.notifyDataSetChanged();
				// The selected tab gets bg_color and the other gets black.
				mTv_guowai.setTextColor(getResources().getColor(R.color.black));
				mTv_guonei.setTextColor(getResources().getColor(R.color.bg_color));
			}
		});

		mTv_guowai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSourceDateList = filledData(getResources().getStringArray(R.array.guowaiName), getResources()
						.getStringArray(R.array.guowaiPhone));
				// 根据a-z进行排序源数据
				Collections.sort(mSourceDateList, mPinyinComparator);

				sortAdapter = new SortAdapter(getActivity(), mSourceDateList);
				mListView.setAdapter(sortAdapter);
				sortAdapter.notifyDataSetChanged();
				mTv_guowai.setTextColor(getResources().getColor(R.color.bg_color));
				mTv_guonei.setTextColor(getResources().getColor(R.color.black));
			}
		});

		// 根据a-z进行排序源数据
		Collections.sort(mSourceDateList, mPinyinComparator);

		sortAdapter = new SortAdapter(getActivity(), mSourceDateList);
		mListView.setAdapter(sortAdapter);
	}

	/**
	 * The bundle is ignored and no arguments are set.
	 */
	public static FragmentHangsi newInstance(Bundle bundle2) {

		return new FragmentHangsi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_hangsi, container, false);
		initViews(mView);
		return mView;
	}

}
