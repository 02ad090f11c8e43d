/*
 * Fetches the user's saved travellers from the server and shows them in a list grouped by first
 * letter, with a side letter index. The user can filter the list by pinyin, toggle selections and
 * return the chosen travellers to the caller. Data moves from the response into travellerInfos, is
 * flattened by filledData into travellers, and is wrapped and sorted into mDateList and
 * mSourceDateList, which the adapter displays. Selection lives on the Traveller objects
 * themselves, and every wrapper list shares them, so switching between the full and filtered lists
 * keeps what was selected. On completion the number selected is checked against the limit taken
 * from the starting intent before the result is returned.
 */
package com.solvarex.tdx.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.SortModelTraveller;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.travellerquery.IdentityPaper;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.entity.travellerquery.TravellerInfo;
import com.solvarex.tdx.entity.travellerquery.TravellerQueryRequest;
import com.solvarex.tdx.entity.travellerquery.TravellerQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.ActivityAddPassenger;
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PinyinTravellerComparator;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SideBar;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择旅客
 * 
 */
public class ActivityHotelChoosePassenger extends BaseActivity {

	/**
	 * Used as the Context for toasts, adapters, HTTP callbacks and intents.
	 */
	BaseActivity mActivity = ActivityHotelChoosePassenger.this;

	private ImageView mImgBack;// 返回按钮
	private TextView mTvSearch;// 搜索
	private TextView mAdd;// 添加旅客
	private TextView mTvOK;// 完成选择

	EditText mTvInput;// 输入框
	ListView mTravellerListView;
	private TextView mDialog;

	SideBar mSideBar;
	SortTranvelAdapter sortAdapter;
	private CharacterParser mCharacterParser;
	PinyinTravellerComparator mPinyinTravellerComparator;

	/**
	 * Each TravellerInfo is a server group carrying one character and its travellers; travellers
	 * is the flattened list that canSubmit and the OK button scan.
	 */
	List<TravellerInfo> travellerInfos = new ArrayList<TravellerInfo>();
	List<Traveller> travellers = new ArrayList<Traveller>();
	/**
	 * Keys of travellers that were selected before a reload, re-applied by changeTravellerStatus.
	 */
	private List<String> travellerKeys = new ArrayList<String>();
	TravellerQueryResponse mTravellerQueryResponse;

	/**
	 * mSourceDateList is whatever the list view currently shows, and the item click handler
	 * indexes it. mDateList holds the full sorted list that is restored when the search text is
	 * cleared.
	 */
	List<SortModelTraveller> mSourceDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mSearchDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mDateList = new ArrayList<SortModelTraveller>();
	/**
	 * Upper limit on selected travellers, read from the "mPersonNum" intent extra with a default
	 * of 1.
	 */
	private int mPersonNum = 1;
	/**
	 * True while the search box has text; the adapter then hides its letter headers.
	 */
	boolean isSearch;

	/**
	 * 检查所选旅客人数是否超过上限
	 */
	final boolean canSubmit() {
		// Counts selections across every loaded traveller, not only the visible rows. For example,
		// with mPersonNum 2 and three selected, the toast reads "不能选择超过2个人" and false is returned;
		// exactly 2 passes.
		int count = 0;
		for (Traveller traveller : travellers) {
			if (traveller.isSelected()) {
				count++;
			}
		}

		String msg = "";
		if (count > mPersonNum) {
			msg = "不能选择超过" + mPersonNum + "个人 ";
		}
		if (StringUtils.isEmpty(msg)) {
			return true;
		} else {
			ToastUtils.show(mActivity, msg);
			return false;
		}
	}

	/**
	 * Marks every traveller whose key matches a saved key as selected. It only sets the flag and
	 * never clears it, so it must run after filledData has rebuilt travellers.
	 */
	final void changeTravellerStatus() {
		if (travellerKeys != null && travellerKeys.size() > 0) {
			for (String key : travellerKeys) {
				for (Traveller t : travellers) {
					if (StringUtils.isEquals(key, t.getTravellerKey())) {
						t.setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds travellers from scratch and copies each group's character onto each of its
	 * travellers.
	 */
	final List<SortModelTraveller> filledData() {
		if (travellers != null)
			travellers.clear();
		for (int i = 0; i < travellerInfos.size(); i++) {
			List<Traveller> list = travellerInfos.get(i).getTraveller();
			for (Traveller t : list) {
				t.setCharacter(travellerInfos.get(i).getCharacter());
			}
			travellers.addAll(list);
		}

		List<SortModelTraveller> sort = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i = 0; i < travellers.size(); i++) {
				Traveller traveller = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(traveller);
				String py = traveller.getCharacter();
				// Only a character that is exactly one uppercase letter A–Z becomes the sort
				// letter. Values such as "b", "AB" or a digit are filed under "#".
				if (py.matches("[A-Z]")) {
					sortModel.setSortLetters(py.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				sort.add(sortModel);
			}
		}
		return sort;
	}

	/**
	 * 加载常旅客列表
	 */
	private void loadTravellerQuery() {
		// The body is a hand-built JSON envelope holding the request meta info and an empty
		// TravellerQueryRequest.
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		TravellerQueryRequest travellerQueryRequest = new TravellerQueryRequest();
		String json = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"TravellerQueryRequest\":" + gson.toJson(travellerQueryRequest) + "}";
		LogUtils.e("乘客列表请求：", json);
		RequestParams params = new RequestParams();
		try {
			// If UTF-8 encoding fails, the trace is only printed and the request is sent without a
			// body.
			StringEntity stringEntity = new StringEntity(json, "utf-8");
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// HttpUtils takes a timeout in milliseconds, so this is 60 seconds.
		HttpUtils http = new HttpUtils(60000);
		http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, //
				new RequestCallBackWithLoading<String>(mActivity, "正在加载，请稍后...") {
					@Override
					public void onDoInBackground(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Only the "TravellerQueryResponse" member of the reply is parsed; a
							// missing member raises JSONException, which is caught below and
							// leaves the lists unchanged.
							String responseJson = jsonObject.get("TravellerQueryResponse").toString();
							mTravellerQueryResponse = gson.fromJson(responseJson, TravellerQueryResponse.class);

							// 常旅客列表
							List<TravellerInfo> infos = mTravellerQueryResponse.getTravellerInfo();
							// With no groups, the previous lists and the adapter contents stay as
							// they were.
							if (infos != null && infos.size() > 0) {
								travellerInfos = infos;
								// 这里要利用字符的a-z排序，获得首字母的英文
								mDateList = filledData();
								// Both fields now point to the same list, so the sort below also
								// orders mDateList, which the search box later restores.
								mSourceDateList = mDateList;

								Collections.sort(mSourceDateList, mPinyinTravellerComparator);
								// The response yields fresh Traveller objects, so selections saved
								// in onActivityResult are re-applied here by key.
								changeTravellerStatus();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						// A new adapter over mSourceDateList keeps the click handler's indexing in
						// step with the rows shown.
						sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
						mTravellerListView.setAdapter(sortAdapter);
						sortAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 搜索搭客选择乘客动态搜索
	 */
	final List<SortModelTraveller> searchPassenger() {
		// Matches when the pinyin of the traveller name, lowercased, contains the pinyin of the
		// search text, lowercased. Travellers filed under "#" are never added. The result follows
		// the order of travellers rather than the sorted order.
		List<SortModelTraveller> sort = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i = 0; i < travellers.size(); i++) {
				Traveller traveller = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(traveller);
				String py = traveller.getCharacter();
				if (py.matches("[A-Z]")) {
					sortModel.setSortLetters(py);
					String namePinyin = CharacterParser.getPinYinChar(traveller.getName()).toLowerCase();
					String inputPinyin = CharacterParser.getPinYinChar(mTvInput.getText().toString()).toLowerCase();
					if (namePinyin.contains(inputPinyin))
						sort.add(sortModel);
				} else {
					sortModel.setSortLetters("#");
				}
			}
		}
		return sort;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 107 is the request code used when opening ActivityAddPassenger, so a new traveller
			// may exist and the list is reloaded.
			case 107:
				// 刷新列表
				if (travellers != null && travellers.size() > 0) {
					// Current selections are saved as keys before the reload replaces every
					// Traveller. If nothing was loaded, earlier travellerKeys are kept.
					List<String> keys = new ArrayList<String>();
					for (Traveller t : travellers) {
						if (t.isSelected()) {
							keys.add(t.getTravellerKey());
						}
					}
					travellerKeys = keys;
					travellers.clear();
				}

				loadTravellerQuery();
				// This only refreshes the current adapter; the reloaded list is bound later in
				// onSuccess.
				if (sortAdapter != null) {
					sortAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_passanger);

		mPersonNum = getIntent().getIntExtra("mPersonNum", 1);
		// 初始化控件
		// 返回键
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTvSearch = (TextView) findViewById(R.id.begin_search);
		mTvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText fires the text watcher below, which restores the full list before the
				// adapter is rebuilt here as well.
				mTvInput.setText("");
				sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
				mTravellerListView.setAdapter(sortAdapter);
				sortAdapter.notifyDataSetChanged();
			}
		});

		mTvInput = (EditText) findViewById(R.id.search_input);
		mTvInput.addTextChangedListener(new CustomTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text brings back the side index and the full sorted list.
				if (StringUtils.isEmpty(mTvInput.getText().toString())) {
					isSearch = false;
					mSideBar.setVisibility(View.VISIBLE);
					mSourceDateList = mDateList;
					sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
					mTravellerListView.setAdapter(sortAdapter);
					sortAdapter.notifyDataSetChanged();
				} else {
					// Filtered results carry no letter headers, so the side index is hidden.
					mSideBar.setVisibility(View.GONE);
					mSearchDateList.clear();
					mSourceDateList = mSearchDateList;

					isSearch = true;
					mSourceDateList = searchPassenger();

					sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
					mTravellerListView.setAdapter(sortAdapter);
					sortAdapter.notifyDataSetChanged();
				}
			}
		});

		mAdd = (TextView) findViewById(R.id.tv_add);
		mAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 添加旅客
				Intent intent = new Intent(mActivity, ActivityAddPassenger.class);
				startActivityForResult(intent, 107);
			}
		});

		mTvOK = (TextView) findViewById(R.id.tv_ok);
		mTvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button does nothing until a response has been loaded.
				if (mTravellerQueryResponse != null) {
					if (canSubmit()) {
						// 选择的旅客实体列表
						List<Traveller> selected = new ArrayList<Traveller>();
						for (Traveller traveller : travellers) {
							if (traveller.isSelected()) {
								selected.add(traveller);
							}
						}

						Intent intent = new Intent(mActivity, ActivityFillinOrder.class);
						Bundle bundle = new Bundle();

						// ArrayList implements Serializable, which makes the cast valid for the
						// bundle.
						bundle.putSerializable("travellers", (Serializable) selected);
						intent.putExtras(bundle);
						// -1 is the value of Activity.RESULT_OK; the intent only carries the
						// extras back to the caller.
						setResult(-1, intent);
						finish();
					}
				}
			}
		});

		// 实例化汉字转拼音类
		mCharacterParser = new CharacterParser();
		mPinyinTravellerComparator = new PinyinTravellerComparator();

		mSideBar = (SideBar) findViewById(R.id.sidebar);
		mDialog = (TextView) findViewById(R.id.tv_dialog);
		mSideBar.setTextView(mDialog);
		// 设置右侧触摸监听
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Ignores touches on the index before the first load has bound an adapter.
				if (sortAdapter == null) {
					return;
				}
				// 该字母首次出现的位置
				int position = sortAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mTravellerListView.setSelection(position);
				}

			}
		});

		mTravellerListView = (ListView) findViewById(R.id.lv_traveller);

		loadTravellerQuery();

		// 点击选择乘客
		mTravellerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mSourceDateList, which every adapter assignment above sets
				// to the list being shown.
				Traveller traveller = mSourceDateList.get(position).getItem();
				// The icon on the tapped row is updated directly. getView redraws it from the
				// Traveller's flag when the row is bound again.
				ImageView cb = (ImageView) view.findViewById(R.id.checkbox);
				boolean selected = traveller.isSelected();
				if (!selected) {
					// Selecting requires the name check to pass, while deselecting is always
					// allowed. The limit is only enforced later by canSubmit.
					if (AddguojiPassenger.isName(traveller.getName(), traveller.getEnName())) {
						cb.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						traveller.setSelected(true);
					} else
						ToastUtils.show(mActivity, "sorry,常旅客的姓名格式错误");
				} else {
					cb.setImageResource(R.drawable.weixuanjuanjiaojuxing);
					traveller.setSelected(false);
				}
			}
		});
	}

	/**
	 * Its sections are the char codes of each row's sort letter, which getPositionForSection and
	 * getSectionForPosition translate between.
	 */
	class SortTranvelAdapter extends BaseListAdapter<SortModelTraveller> implements SectionIndexer {

		/**
		 * One inflated row is cached per position and reused only for that same position;
		 * convertView is not used.
		 */
		SparseArray<View> viewArray = new SparseArray<View>();
		private List<SortModelTraveller> list = null;
		private Context mContext;

		public SortTranvelAdapter(Context mContext, List<SortModelTraveller> list) {
			super(mContext, list);
			this.mContext = mContext;
			this.list = list;
		}

		@SuppressWarnings("unused")
		private String getAlpha(String str) {
			String sortStr = str.trim().substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortStr.matches("[A-Z]")) {
				return sortStr;
			} else {
				return "#";
			}
		}

		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < getCount(); i++) {
				String sortStr = list.get(i).getSortLetters();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}

			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return list.get(position).getSortLetters().charAt(0);
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder;
			// All rows are bound from this adapter's own list, the one passed in at construction.
			final SortModelTraveller mContent = list.get(position);
			if (viewArray.get(position) == null) {
				viewHolder = new ViewHolder();

				view = LayoutInflater.from(mContext).inflate(R.layout.item_traveller, null);
				viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
				viewHolder.tvType = (TextView) view.findViewById(R.id.tv_type);
				viewHolder.tvID = (TextView) view.findViewById(R.id.tv_ID);
				viewHolder.tvIDNum = (TextView) view.findViewById(R.id.tv_idnum);
				viewHolder.checkBox = (ImageView) view.findViewById(R.id.checkbox);
				viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);

				viewArray.put(position, view);
				view.setTag(viewHolder);
			} else {
				view = viewArray.get(position);
				viewHolder = (ViewHolder) view.getTag();
			}
			// 根据position获取分类的首字母的Char ascii值
			int section = getSectionForPosition(position);
			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position == getPositionForSection(section) && !isSearch) {
				viewHolder.tvLetter.setVisibility(View.VISIBLE);
				viewHolder.tvLetter.setText(mContent.getSortLetters());
			} else {
				viewHolder.tvLetter.setVisibility(View.GONE);
			}

			Traveller traveller = list.get(position).getItem();
			// Rows with an empty Chinese name show the English name instead.
			if (!StringUtils.isEmpty(traveller.getName())) {
				viewHolder.tvName.setText(traveller.getName());
			} else {
				viewHolder.tvName.setText(traveller.getEnName());
			}
			// Codes ADU, CHD and INF map to adult, child and infant labels; any other code leaves
			// the type text untouched.
			if (StringUtils.isEquals("ADU", traveller.getType())) {
				viewHolder.tvType.setText("成人");
			} else if (StringUtils.isEquals("CHD", traveller.getType())) {
				viewHolder.tvType.setText("儿童");
			} else if (StringUtils.isEquals("INF", traveller.getType())) {
				viewHolder.tvType.setText("婴儿");
			}

			List<IdentityPaper> papers = traveller.getPapers();

			// Each paper overwrites the same two fields, so the last paper in the list is the one
			// displayed.
			for (IdentityPaper paper : papers) {
				if (StringUtils.isEquals("NI", paper.getType())) {
					viewHolder.tvID.setText("身份证");
				} else if (StringUtils.isEquals("PP", paper.getType())) {
					viewHolder.tvID.setText("护照");
				} else if (StringUtils.isEquals("ID", paper.getType())) {
					viewHolder.tvID.setText("其他");
				}
				viewHolder.tvIDNum.setText(paper.getNumber());
			}

			if (traveller.isSelected()) {
				viewHolder.checkBox.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
			} else {
				viewHolder.checkBox.setImageResource(R.drawable.weixuanjuanjiaojuxing);
			}

			return view;
		}

		final class ViewHolder {
			TextView tvLetter;
			TextView tvName;
			TextView tvCatalog;
			TextView tvType;
			TextView tvID;
			TextView tvIDNum;
			ImageView checkBox;
		}
	}
}
