/*
 * Shows the user's saved travellers so some can be picked and handed back to the calling screen.
 * loadTravellerQuery posts a query and flattens the grouped response into travellers through
 * filledData, then sorts the rows and re-marks keys chosen earlier. Once the request succeeds, a
 * SortTranvelAdapter is bound to the list. Typing filters rows by pinyin, the letter side bar
 * jumps to sections, and tapping a row toggles its selection flag on the shared Traveller objects.
 * The OK button checks the count with canSubmit and returns the selected travellers through
 * setResult.
 */
package com.solvarex.tdx.ui.youlun;

import android.app.Activity;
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
import com.solvarex.tdx.ui.ActivityGuojiCreateOrder;
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.CommonUtils;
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

public class ActivityYoulunChoosePassenger extends BaseActivity {
	
	BaseActivity mActivity = this;
	private ImageView mImgBack;
	private TextView mAdd;
	private TextView mDialog;
	private CharacterParser mCharacterParser;
	PinyinTravellerComparator mPinyinTravellerComparator;
	private TextView mTvSearch;
	EditText mTvInput;
	boolean isSearch;
	private TextView mTvOK;
	SortTranvelAdapter sortAdapter;
	SideBar mSideBar;
	TravellerQueryResponse mTravellerQueryResponse;
	ListView mTravellerListView;
	List<TravellerInfo> travellerInfos = new ArrayList<TravellerInfo>();
	List<Traveller> travellers = new ArrayList<Traveller>();
	List<SortModelTraveller> mSourceDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mSearchDateList = new ArrayList<SortModelTraveller>();
	List<SortModelTraveller> mDateList = new ArrayList<SortModelTraveller>();
	
	/**
	 * Keys of travellers to pre-select; may be null when the starting intent carries no
	 * "selectedTravellers" list, which changeTravellerStatus tolerates.
	 */
	private List<String> travellerKeys;
	/**
	 * Upper bound on how many travellers may be selected; read from the intent with a default of
	 * 1.
	 */
	private int mPersonNum = 1;
	
	final static String TAG = "youlun";
	
	/**
	 * Counts the selected travellers over the full list, not just the filtered rows, and compares
	 * the count with mPersonNum. A non-empty message means failure: it is shown as a toast and
	 * false is returned. For example, with mPersonNum 2 and three selected, the "不能选择超过2个人"
	 * message appears and submission is refused. In "GuijiCreateOrder" mode a max of 0 gets its
	 * own message.
	 */
	final boolean canSubmit() {
		String content = "";
		int selectNum = 0;
		int max = mPersonNum;
		for (Traveller t : travellers) {
			selectNum = t.isSelected() ? (selectNum + 1) : selectNum;
		}
		if (selectNum > max) {
			if(!StringUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("GuijiCreateOrder")){
				if(max==0){
					content = content+"乘机人部分信息已填写，不支持从“常旅客”中选择旅客信息来填充";
				}else{
					content = "选择超过"+max+"个人，可先点击<添加乘机人>添加更多人数，但最多只能9人";
				}
			}else{
				content = "不能选择超过"+max+"个人";
			}
			
		}

		boolean can = false;
		if (StringUtils.isEmpty(content)) {
			can = true;
		} else {
			ToastUtils.show(mActivity, content);
		}		
		return can;
	}

	/**
	 * Marks every traveller whose key appears in travellerKeys. It only ever sets the flag and
	 * never clears it, and a duplicate key is harmless. The cost is keys times travellers
	 * comparisons.
	 */
	final void changeTravellerStatus() {
		if(travellerKeys !=null &&travellerKeys.size()>0){
			for (String k : travellerKeys) {
				for (Traveller t : travellers) {
					if (StringUtils.isEquals(k, t.getTravellerKey())) {
						t.setSelected(true);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the shared travellers list from travellerInfos and stamps each group's character
	 * onto its members. It then wraps every traveller in a sort model whose letter is that
	 * character. The whole string must be one capital A–Z, so "B" stays "B" while "b", "AB" or ""
	 * become "#".
	 */
	final List<SortModelTraveller> filledData() {
		if(this.travellers !=null){
			travellers.clear();
		}
		
		for(int i = 0; i < travellerInfos.size(); i++){
			
			String character = travellerInfos.get(i).getCharacter();
			
			List<Traveller> traveller_list = travellerInfos.get(i).getTraveller();
			for(Traveller t:traveller_list){
				t.setCharacter(character);
			}
			travellers.addAll(traveller_list);
		}
		
		List<SortModelTraveller> mSortList = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i=0; i< travellers.size(); i++) {
				Traveller traveller = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(traveller);
				String sortString = traveller.getCharacter();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}
	
	private void loadTravellerQuery() {
		String meta = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		TravellerQueryRequest mTravellerQueryRequest = new TravellerQueryRequest();
		// The request envelope is assembled by string concatenation around two Gson-serialised
		// objects, an empty query and the app's request meta info.
		String json = "{" + "\"requestMetaInfo\":" + meta + "," + "\"TravellerQueryRequest\":" + gson.toJson(mTravellerQueryRequest) + "}";
		LogUtils.e("乘客列表请求：", json);
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.setBodyEntity(new StringEntity(json, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// xUtils HttpUtils with a 60000 ms timeout; the loading callback shows a progress message
		// while the request runs.
		final HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.BASIC, requestParams,
				new RequestCallBackWithLoading<String>(mActivity, "正在加载，请稍后...") {
					@Override
					public void onDoInBackground(ResponseInfo<String> responseInfo) {
						JSONObject jsob = null;
						try {
							jsob = new JSONObject(responseInfo.result);
							String content = jsob.get("TravellerQueryResponse").toString();
							mTravellerQueryResponse = gson.fromJson(content, TravellerQueryResponse.class);
							// The local name shadows the field; the field is only replaced when
							// the response has at least one group, so an empty reply keeps the
							// previous list.
							List<TravellerInfo> travellerInfos = mTravellerQueryResponse.getTravellerInfo();
							if (travellerInfos != null && travellerInfos.size() > 0) {
								ActivityYoulunChoosePassenger.this.travellerInfos = travellerInfos;
								mDateList = filledData();
								// Both names now refer to the same list object, so the sort below
								// orders the full list that afterTextChanged later restores.
								mSourceDateList = mDateList;
								Collections.sort(mSourceDateList, mPinyinTravellerComparator);
								// Must run after filledData, because filledData refills travellers
								// with the newly parsed objects onto which the remembered keys are
								// reapplied.
								changeTravellerStatus();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						// The adapter is created here rather than in onDoInBackground, after the
						// list has been rebuilt and sorted; a new adapter also starts with an
						// empty view cache.
						sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
						mTravellerListView.setAdapter(sortAdapter);
						sortAdapter.notifyDataSetChanged();
					}
				});
	}
	
	/**
	 * Filters all travellers by pinyin substring: the name and the current input are both
	 * converted with CharacterParser.getPinYinChar and lower-cased, and a row is kept when the
	 * name's pinyin contains the input's. Rows keep the order of travellers, which is group order
	 * rather than comparator order. The letter is not upper-cased here, which does not matter
	 * because section headers are hidden while searching.
	 */
	final synchronized List<SortModelTraveller> searchPassenger(){
		List<SortModelTraveller> mSortList = new ArrayList<SortModelTraveller>();
		if (travellers != null && travellers.size() > 0) {
			for (int i=0; i< travellers.size(); i++) {
				Traveller traveller = travellers.get(i);
				SortModelTraveller sortModel = new SortModelTraveller();
				sortModel.setItem(traveller);
				String sortString = traveller.getCharacter();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString);
				} else {
					sortModel.setSortLetters("#");
				}
				String pinyin = CharacterParser.getPinYinChar(traveller.getName()).toLowerCase();
				String filterStr = CharacterParser.getPinYinChar(mTvInput.getText().toString()).toLowerCase();
				if (pinyin.contains(filterStr)) {
					mSortList.add(sortModel);
				}
			}
		}
		return mSortList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 107:
				if (travellers != null && travellers.size() > 0) {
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
		
		// Defaults to 1 when the caller passes no limit.
		mPersonNum = getIntent().getIntExtra("mPersonNum", 1);
		travellerKeys = getIntent().getStringArrayListExtra("selectedTravellers");

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					finish();
			}
		});
		mTvSearch = (TextView) findViewById(R.id.begin_search);
		mTvSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the input triggers the text watcher, which restores the full list into
				// mSourceDateList; the adapter below is then built from that list.
				mTvInput.setText("");
                sortAdapter = new SortTranvelAdapter(mActivity,mSourceDateList);
				mTravellerListView.setAdapter(sortAdapter);
				sortAdapter.notifyDataSetChanged();
			}
		});
		mTvInput = (EditText) findViewById(R.id.search_input);
		mTvInput.addTextChangedListener(new CustomTextWatcher() { 
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Empty input restores the full sorted list and the side bar. isSearch=false lets
				// getView draw letter headers again.
				if (StringUtils.isEmpty(mTvInput.getText().toString())) {
					isSearch = false;
					mSideBar.setVisibility(View.VISIBLE);

					mSourceDateList = mDateList;
					sortAdapter = new SortTranvelAdapter(mActivity,mSourceDateList);
					mTravellerListView.setAdapter(sortAdapter);
					sortAdapter.notifyDataSetChanged();
					
				} else {
					// While filtering, the side bar is hidden and isSearch suppresses section
					// headers, because filtered rows do not follow section order.
					mSideBar.setVisibility(View.GONE);
					mSearchDateList.clear();
					mSourceDateList = mSearchDateList;
					{
						isSearch = true;
						mSourceDateList = searchPassenger();
						sortAdapter = new SortTranvelAdapter(mActivity,mSourceDateList);
						mTravellerListView.setAdapter(sortAdapter);
						sortAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		mAdd = (TextView) findViewById(R.id.tv_add);
		mAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent addIntent = new Intent(mActivity, ActivityAddPassenger.class);
				// The result comes back through onActivityResult with request code 107, which
				// reloads the list.
				startActivityForResult(addIntent, 107);
			}
		});
		mTvOK = (TextView) findViewById(R.id.tv_ok);
		mTvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Nothing can be submitted until the first query has returned, because
				// mTravellerQueryResponse is only set by the response handler.
				if (mTravellerQueryResponse != null && canSubmit()) {
					List<Traveller> listList = new ArrayList<Traveller>();
					for(Traveller t:travellers){
						if(t.isSelected()){
							listList.add(t);
						}
					}
					Bundle bundle = new Bundle(); 
					Intent intent = null;
					// For the "GuijiCreateOrder" caller, names are converted in place through
					// CommonUtils.getPingYin. This changes the shared Traveller objects as well as
					// the copies sent back.
					if(!StringUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("GuijiCreateOrder")){
						 intent = new Intent(mActivity, ActivityGuojiCreateOrder.class);
						 for(int i=0;i<listList.size();i++){
								listList.get(i).setName(CommonUtils.getPingYin(listList.get(i).getName()));
							}
					}else{
						 intent = new Intent();
					}
					bundle.putSerializable("travellers", (Serializable)listList); 
			        intent.putExtras(bundle); 
					Activity from = mActivity;
					// The intent is not started; it only carries the "travellers" bundle back to
					// whichever activity started this one for a result.
					from.setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
		
		mCharacterParser = new CharacterParser();
		mPinyinTravellerComparator = new PinyinTravellerComparator();
		
		mSideBar = (SideBar) findViewById(R.id.sidebar);
		mDialog = (TextView) findViewById(R.id.tv_dialog);
		mSideBar.setTextView(mDialog);

		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (sortAdapter == null) {
					return;
				}
				// The first character of the touched letter is used as the section code; -1 means
				// no row carries that letter, and then the list is not scrolled.
				int position = sortAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mTravellerListView.setSelection(position);
				}

			}
		});

		// Must be assigned before loadTravellerQuery, because the success callback sets the
		// adapter on this view.
		mTravellerListView = (ListView) findViewById(R.id.lv_traveller);
		loadTravellerQuery();

		mTravellerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mSourceDateList always matches the list of the adapter currently bound, since
				// every adapter is built from it, so the position maps to the row that was tapped.
				Traveller traveller = mSourceDateList.get(position).getItem();
				ImageView img = (ImageView) view.findViewById(R.id.checkbox);
				// Selecting requires a name that AddguojiPassenger.isName accepts and, in
				// "GuijiCreateOrder" mode, the adult type "ADU". Deselecting is always allowed.
				// The icon is updated directly and the flag is set on the model, so later getView
				// calls draw the same state.
				if(!traveller.isSelected()){
					 if(!AddguojiPassenger.isName(traveller.getName(), traveller.getEnName())){
							ToastUtils.show(mActivity, "sorry,常旅客的姓名格式错误");
					 }else if(!StringUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("GuijiCreateOrder") && !StringUtils.isEquals("ADU", traveller.getType())){
						 ToastUtils.show(mActivity, "sorry,目前国际机票只能选择成人");
					 }else{
						 img.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
							traveller.setSelected(true);
					 }
				}else{
					img.setImageResource(R.drawable.weixuanjuanjiaojuxing);
					traveller.setSelected(false);
				}
			}
		});
	}

	/**
	 * List adapter plus SectionIndexer over sort models; section codes are the character values of
	 * the sort letters.
	 */
	class SortTranvelAdapter extends BaseListAdapter<SortModelTraveller> implements SectionIndexer {
		private Context mContext;
		private List<SortModelTraveller> list = null;

		public SortTranvelAdapter(Context mContext, List<SortModelTraveller> list) {
			super(mContext, list);
			this.mContext = mContext;
			this.list = list;
		}


		/**
		 * Holds one inflated view per position for this adapter's lifetime. Rows are cached by
		 * position instead of being recycled through convertView.
		 */
		SparseArray<View> viewArray = new SparseArray<View>();
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SortModelTraveller mContent = list.get(position);
			ViewHolder viewHolder;
			if (viewArray.get(position) == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_traveller, null);
				viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				viewHolder.tvID = (TextView) convertView.findViewById(R.id.tv_ID);
				viewHolder.tvIDNum = (TextView) convertView.findViewById(R.id.tv_idnum);
				viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
				viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
				viewArray.put(position, convertView);
				convertView.setTag(viewHolder);
			} else {
				convertView = viewArray.get(position);
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			// A header is drawn only on the first row of each letter. With letters [A, A, B],
			// positions 0 and 2 show "A" and "B"; headers are hidden during a search.
			if (position == getPositionForSection(getSectionForPosition(position)) && !isSearch) {
				viewHolder.tvLetter.setVisibility(View.VISIBLE);
				viewHolder.tvLetter.setText(mContent.getSortLetters());
			} else {
				viewHolder.tvLetter.setVisibility(View.GONE);
			}
			
			Traveller traveller = list.get(position).getItem();
			if(!StringUtils.isEmpty(traveller.getName())){
				viewHolder.tvName.setText(traveller.getName());
			}else{
				viewHolder.tvName.setText(traveller.getEnName());
			}
			if (StringUtils.isEquals("ADU", traveller.getType())) {
				viewHolder.tvType.setText("成人");
			} else if (StringUtils.isEquals("CHD", traveller.getType())) {
				viewHolder.tvType.setText("儿童");
			} else if (StringUtils.isEquals("INF", traveller.getType())) {
				viewHolder.tvType.setText("婴儿");
			}
			// With several identity papers, each one overwrites the two fields, so the number of
			// the last paper is what stays visible.
			for (IdentityPaper papers : traveller.getPapers()) {
				if (StringUtils.isEquals("NI", papers.getType())) {
					viewHolder.tvID.setText("身份证");
				} else if (StringUtils.isEquals("PP", papers.getType())) {
					viewHolder.tvID.setText("护照");
				} else if (StringUtils.isEquals("ID", papers.getType())) {
					viewHolder.tvID.setText("其他");
				}
				viewHolder.tvIDNum.setText(papers.getNumber());
			}
			if(traveller.isSelected()){
				viewHolder.checkBox.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
			}else{
				viewHolder.checkBox.setImageResource(R.drawable.weixuanjuanjiaojuxing);
			}
			
			return convertView;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the character code of the first sort letter, for example 'B' gives 66, which
			// getPositionForSection matches against.
			return list.get(position).getSortLetters().charAt(0);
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
		public Object[] getSections() {
			return null;
		}

		final class ViewHolder {
			TextView tvName;
			TextView tvType;
			TextView tvID;
			TextView tvIDNum;
			ImageView checkBox;
			TextView tvLetter;
			TextView tvCatalog;
		}
	}


}
