/*
 * Lets the user pick saved travellers from a list loaded by a POST query, grouped by sort letter
 * with a side-bar index, filterable by pinyin text, and hands the picked ones back to the caller.
 * onCreate wires the views and calls loadTravellerQuery. filledData flattens the travellerInfos
 * groups into travellers and wraps each in a SortModelTraveller, and SortTranvelAdapter draws
 * whichever list mSourceDateList currently holds. Selection is a flag on each shared Traveller
 * object, so choices made in the filtered list also hold in the full list. The OK button checks
 * canSubmit against mPersonNum, then returns the selected travellers through setResult.
 */
package com.solvarex.tdx.ui;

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
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.DialogUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PinyinTravellerComparator;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SideBar;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class ActivityBaoxianChoosePassenger extends BaseActivity {
	
	private CharacterParser mCharacterParser;
	private TextView mDialog;
	
	/**
	 * Alias for this, used as the Context inside the anonymous listeners.
	 */
	BaseActivity mActivity = this;
	/**
	 * Groups of travellers, each carrying one initial character that filledData copies onto every
	 * traveller in the group.
	 */
	List<TravellerInfo> travellerInfos = new ArrayList<TravellerInfo>();
	/**
	 * Flat list rebuilt by filledData; canSubmit and the OK button read the selection flags from
	 * these objects.
	 */
	List<Traveller> travellers = new ArrayList<Traveller>();
	/**
	 * Keys matched against Traveller.getTravellerKey in changeTravellerStatus to preselect
	 * travellers.
	 */
	private List<String> travellerKeys = new ArrayList<String>();
	
	ListView mTravellerListView;
	private TextView mAdd;
	private TextView mTvOK;
	
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	PinyinTravellerComparator mPinyinTravellerComparator;
	SideBar mSideBar;
	SortTranvelAdapter sortAdapter;
	EditText mTvInput;
	private TextView mTvSearch;
	private ImageView mImgBack;
	/**
	 * The OK button does nothing while this is null.
	 */
	TravellerQueryResponse mTravellerQueryResponse;

	
	/**增加乘机人需要的数量**/
	private int mPersonNum = 1;

	/**
	 * 选择乘机人提交,验证
	 */
	final boolean canSubmit() {
		// Counts the selected travellers; the check passes when the count is at most mPersonNum.
		// For example, with mPersonNum 2 and three selected, a "GuijiCreateOrder" caller gets the
		// "选择超过2个人…" toast, any other caller gets "不能选择超过2个人", and false is returned. An empty msg
		// means success.
		int ret = 0;
		/** 成功,继续填写 **/
		String msg = "";
		/** 选中乘机人的个数 **/
		int selectCount = 0;
		for (Traveller t : travellers) {
			selectCount = t.isSelected() ? selectCount + 1 : selectCount;
		}

		if (selectCount <= mPersonNum) {
			msg = "";
		} else {
			if (!StringUtils.isEmpty(getIntent().getStringExtra("activity"))
					&& getIntent().getStringExtra("activity").equals(
							"GuijiCreateOrder")) {

				// Zero allowed travellers from the "GuijiCreateOrder" caller gets its own message
				// instead of a count.
				if (mPersonNum==0) {
					msg += "乘机人部分信息已填写，不支持从“常旅客”中选择旅客信息来填充";
				} else {
					msg += "选择超过" + mPersonNum + "个人，可先点击<添加乘机人>添加更多人数，但最多只能9人";
				}
			} else {
				msg = "不能选择超过" + mPersonNum + "个人";
			}
		}
		if (StringUtils.isEmpty(msg)) {
			ret = 1;
		} else {
			ToastUtils.show(mActivity, msg);
		}
		return 1 == ret;
	}

	/**
	 * 改变乘机人的选中状态
	 */
	final void changeTravellerStatus() {
		// Only sets flags and never clears them; a key that matches several travellers selects all
		// of them.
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
	 * 为ListView填充数据
	 * 
	 * @return
	 */
	final List<SortModelTraveller> filledData() {
		// Clearing first keeps repeated calls from duplicating entries. The same Traveller objects
		// from travellerInfos are added again, so their selection flags survive a rebuild.
		if (travellers != null) {
			travellers.clear();
		}
		for (int i = 0; i < travellerInfos.size(); i++) {
			List<Traveller> tt = travellerInfos.get(i).getTraveller();
			for (Traveller t : tt) {
				t.setCharacter(travellerInfos.get(i).getCharacter());
			}
			travellers.addAll(tt);
		}

		// The sort letter is the character itself only when it is exactly one uppercase A–Z
		// letter. "B" gives "B", while "b", "AB" or "#" all give "#".
		List<SortModelTraveller> mSortList = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i = 0; i < travellers.size(); i++) {
				Traveller simpleContact = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(simpleContact);
				String pinyin = simpleContact.getCharacter();
				// 正则表达式，判断首字母是否是英文字母
				if (pinyin.matches("[A-Z]")) {
					sortModel.setSortLetters(pinyin.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

	/**
	 * mSourceDateList must always be the list the attached adapter shows, because item clicks and
	 * long clicks index into it by position. mDateList is the full list restored when the search
	 * text is cleared.
	 */
	List<SortModelTraveller> mSourceDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mSearchDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mDateList = new ArrayList<SortModelTraveller>();

	/** 查询乘客列表 **/
	private void loadTravellerQuery() {

		// Builds the body by joining two Gson outputs under the keys requestMetaInfo and
		// TravellerQueryRequest. The query request is sent with default field values.
		String jsonMeta = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		TravellerQueryRequest tRequest = new TravellerQueryRequest();
		String jsonTR = gson.toJson(tRequest);
		String json = "{\"requestMetaInfo\":" + jsonMeta
				+ ",\"TravellerQueryRequest\":" + jsonTR + "}";
		LogUtils.e("乘客列表请求：", json);

		RequestParams params = new RequestParams();
		// If the encoding is rejected, the body entity stays unset and the request is still sent.
		try {
			params.setBodyEntity(new StringEntity(json, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Asynchronous POST with a 60-second timeout; the response goes to
		// ActivityBaoxianChoosePassengerClosure9 along with the loading text.
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.BASIC,
				params, new ActivityBaoxianChoosePassengerClosure9(this, mActivity,
						"正在加载，请稍后..."));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 107 is the one mAdd uses to start ActivityAddPassenger. After a successful
		// add, the list is cleared and the query is sent again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 107:

			    if(travellers!=null&&travellers.size()>0){
				    	travellers.clear();
				    }
				    loadTravellerQuery();

				sortAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * True while the search box holds text; the adapter hides letter headers then.
	 */
	boolean isSearch;

	/**
	 * 根据输入框进行查询过想匹配的乘客
	 * 
	 * @return
	 */
	synchronized final List<SortModelTraveller> searchPassenger() {
		// Converts each name and the input to pinyin with CharacterParser.getPinYinChar,
		// lowercases both, and keeps travellers whose name contains the input as a substring.
		// Unlike filledData, the sort letter is not uppercased here. Empty input would match every
		// traveller.
		List<SortModelTraveller> mSortList = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i = 0; i < travellers.size(); i++) {
				Traveller simpleContact = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(simpleContact);

				String pinyin = simpleContact.getCharacter();

				if (pinyin.matches("[A-Z]")) {
					sortModel.setSortLetters(pinyin);
				} else {
					sortModel.setSortLetters("#");
				}

				String inputStr = CharacterParser.getPinYinChar(
						simpleContact.getName()).toLowerCase();

				if (inputStr.contains(CharacterParser.getPinYinChar(
						mTvInput.getText().toString()).toLowerCase())) {
					mSortList.add(sortModel);
				}

			}
		}
		return mSortList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_choose_passanger);
		
		mPersonNum = getIntent().getIntExtra("mPersonNum", 1);
		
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
				
				// Clearing the text fires afterTextChanged, which restores the full list before
				// filledData rebuilds travellers.
				mTvInput.setText("");
				sortAdapter = new SortTranvelAdapter(mActivity,
						filledData());
				sortAdapter.notifyDataSetChanged();
				
				
			}
		});
		mTvInput = (EditText) findViewById(R.id.search_input);
		mTvInput.addTextChangedListener(new CustomTextWatcher(){

			

			@Override
			public void afterTextChanged(Editable s) {
				
				// Each text change builds a new adapter over the newly chosen list. Empty text
				// brings back the full list and the side bar; any other text shows the
				// searchPassenger result and hides the side bar.
				if(StringUtils.isEmpty(mTvInput.getText().toString()))
				{
					isSearch = false;
					mSideBar.setVisibility(View.VISIBLE);
					mSourceDateList = mDateList;
					sortAdapter = new SortTranvelAdapter(mActivity,mSourceDateList);
					mTravellerListView.setAdapter(sortAdapter);
					sortAdapter.notifyDataSetChanged();
				}else{
					mSideBar.setVisibility(View.GONE);
					mSearchDateList.clear();
					mSourceDateList = mSearchDateList;
					isSearch = true;
					mSourceDateList = searchPassenger();
					sortAdapter = new SortTranvelAdapter(mActivity,mSourceDateList);
					mTravellerListView.setAdapter(sortAdapter);
					sortAdapter.notifyDataSetChanged();
				}
				
			}
			
		});
		mAdd = (TextView) findViewById(R.id.tv_add);
		mAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						ActivityAddPassenger.class);
				// The request code must match the 107 case in onActivityResult.
				startActivityForResult(intent, 107);
			}
		});

		mTvOK = (TextView) findViewById(R.id.tv_ok);
		mTvOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selected travellers are collected from the full travellers list, so picks made
				// while a filter was active are included.
				if (mTravellerQueryResponse != null && canSubmit()) {
					List<Traveller> travellersTV = new ArrayList<Traveller>();
					for (Traveller t : travellers) {
						if (t.isSelected()) {
							travellersTV.add(t);
						}
					}
					Bundle bun = new Bundle();
					Intent intent = null;
					// For the "GuijiCreateOrder" caller, names are replaced with pinyin from
					// CommonUtils.getPingYin. This changes the shared Traveller objects
					// themselves, and the intent names ActivityGuojiCreateOrder but is still
					// delivered through setResult.
					if (!StringUtils.isEmpty(getIntent().getStringExtra("activity"))
							&& getIntent().getStringExtra("activity").equals(
									"GuijiCreateOrder")) {
						intent = new Intent(mActivity,
								ActivityGuojiCreateOrder.class);
						for (int i = 0; i < travellersTV.size(); i++) {
							travellersTV.get(i).setName(
									CommonUtils.getPingYin(travellersTV.get(i)
											.getName()));
						}
					} else {
						intent = new Intent();
					}

					// The cast holds because ArrayList is Serializable; every element must also be
					// serializable for the bundle to be written.
					bun.putSerializable("travellers",
							(Serializable) travellersTV);
					intent.putExtras(bun);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		mCharacterParser = new CharacterParser();

		mPinyinTravellerComparator = new PinyinTravellerComparator();

		mSideBar = (SideBar) findViewById(R.id.sidebar);
		mDialog = (TextView) findViewById(R.id.tv_dialog);
		mSideBar.setTextView(mDialog);
		// 设置右侧触摸监听
		mSideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = sortAdapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							mTravellerListView.setSelection(position);
						}
					}
				});

		mTravellerListView = (ListView) findViewById(R.id.lv_traveller);
		
		loadTravellerQuery();

		mTravellerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mSourceDateList, the list shown now. Deselecting is always
				// allowed. Selecting needs a valid name from AddguojiPassenger.isName, and
				// "GuijiCreateOrder" accepts only type "ADU". The count limit is checked later by
				// canSubmit, not here.
				Traveller t = mSourceDateList.get(position).getItem();
				ImageView mCheckbox = (ImageView) view
						.findViewById(R.id.checkbox);

				if (!t.isSelected()) {
					
					//校验常旅客的姓名格式
					if(!AddguojiPassenger.isName(t.getName(),t.getEnName()))
					{
						ToastUtils.show(mActivity, "sorry,常旅客的姓名格式错误");
					}  
					else if (!StringUtils.isEmpty(getIntent()
							.getStringExtra("activity"))
							&& getIntent().getStringExtra("activity").equals(
									"GuijiCreateOrder")) {
						if (StringUtils.isEquals("ADU", t.getType())) {
							mCheckbox
									.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
							t.setSelected(true);
						} else {
							ToastUtils.show(mActivity,
									"sorry,目前国际机票只能选择成人");
						}
					} else {
						mCheckbox
								.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						t.setSelected(true);
					}
				} else {
					mCheckbox
							.setImageResource(R.drawable.weixuanjuanjiaojuxing);
					t.setSelected(false);
				}
			}
		});

		mTravellerListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Returning true consumes the long press so the click toggle does not also
						// fire.
						DialogUtils.showDeleteDialog(mActivity, position, mSourceDateList
								.get(position).getItem(), sortAdapter,
								travellers);
						return true;
					}

				});

	}

	/**
	 * Adapter whose sections are the char codes of each row's first sort letter, which lets the
	 * side bar and the header logic share getPositionForSection.
	 */
	class SortTranvelAdapter extends BaseListAdapter<SortModelTraveller>
			implements SectionIndexer {
		private List<SortModelTraveller> list = null;
		private Context mContext;
		/**
		 * Keeps one inflated view per position and ignores convertView, so a row always gets back
		 * its own view; each new adapter starts with an empty cache.
		 */
		SparseArray<View> viewArray = new SparseArray<View>();

		public SortTranvelAdapter(Context mContext, List<SortModelTraveller> list) {
			super(mContext, list);
			this.mContext = mContext;
			this.list = list;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			SortModelTraveller sortModel = (SortModelTraveller) list.get(position);

			ViewHolder holder;
			View convertView1 = viewArray.get(position);
			if (convertView1 == null) {
				holder = new ViewHolder();
				convertView1 = LayoutInflater.from(mContext).inflate(R.layout.item_traveller, null);
				holder.tvName = (TextView) convertView1.findViewById(R.id.tv_name);
				holder.tvType = (TextView) convertView1.findViewById(R.id.tv_type);
				holder.tvID = (TextView) convertView1.findViewById(R.id.tv_ID);
				holder.tvIDNum = (TextView) convertView1.findViewById(R.id.tv_idnum);
				holder.checkBox = (ImageView) convertView1.findViewById(R.id.checkbox);
				holder.tvLetter = (TextView) convertView1.findViewById(R.id.tv_catalog);
				viewArray.put(position, convertView1);
				convertView1.setTag(holder);
			} else {
				convertView1 = viewArray.get(position);
				holder = (ViewHolder) convertView1.getTag();
			}

			// 根据position获取分类的首字母的char ascii值
			int section = getSectionForPosition(position);

			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position == getPositionForSection(section) && !isSearch) {
				holder.tvLetter.setVisibility(View.VISIBLE);
				holder.tvLetter.setText(sortModel.getSortLetters());
			} else {
				holder.tvLetter.setVisibility(View.GONE);
			}
			
			Traveller t = list.get(position).getItem();
			
			if(!StringUtils.isEmpty(t.getName())) {
				holder.tvName.setText(t.getName());
			} else {
				holder.tvName.setText(t.getEnName());
			}
			
			// Types other than ADU, CHD and INF leave whatever text the cached view already had.
			if (StringUtils.isEquals("ADU",t.getType())) {
				holder.tvType.setText("成人");
			} else if (StringUtils.isEquals("CHD",t.getType())) {
				holder.tvType.setText("儿童");
			} else if (StringUtils.isEquals("INF",t.getType())) {
				holder.tvType.setText("婴儿");
			}
			// With several papers, the last one sets the number; a paper of an unlisted type keeps
			// the previous label but still overwrites the number.
			for (IdentityPaper pap : t.getPapers()) {
				if (StringUtils.isEquals("NI",pap.getType())) {
					holder.tvID.setText("身份证");
				} else if (StringUtils.isEquals("PP",pap.getType())) {
					holder.tvID.setText("护照");
				} else if (StringUtils.isEquals("ID",pap.getType())) {
					holder.tvID.setText("其他");
				} 
				holder.tvIDNum.setText(pap.getNumber());
			}
			if (t.isSelected()) {
				holder.checkBox.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);// 选中
			} else {
				holder.checkBox.setImageResource(R.drawable.weixuanjuanjiaojuxing);// 未选中
			}

			return convertView1;

		}

		/**
		 * Uppercases the first character of the trimmed string; anything outside A–Z maps to "#".
		 */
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
		public Object[] getSections() {
			// Returning null gives the list no section labels; lookups go through the two position
			// methods below.
			return null;
		}


		@Override
		public int getPositionForSection(int sectionIndex) {
			// Linear scan comparing each row's first sort character, as a char code, with the
			// section index; gives the first match or -1.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = list.get(i).getSortLetters();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == sectionIndex) {
					return i;
				}
			}

			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return list.get(position).getSortLetters().charAt(0);
		}

		/**
		 * Row view references, stored as the cached view's tag.
		 */
		final class ViewHolder {
			TextView tvLetter;
			TextView tvName;
			TextView tvType;
			TextView tvID;
			TextView tvIDNum;
			TextView tvCatalog;
			ImageView checkBox;
		}

	}

}
