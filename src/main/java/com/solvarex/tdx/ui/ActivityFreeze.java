package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.freeze.AppFreezeItem;
import com.solvarex.tdx.entity.freeze.AppFreezeQueryRequest;
import com.solvarex.tdx.entity.freeze.AppFreezeQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.hotel.PopupManger;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.PriceTextView;
import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 冻结记录
 */
public class ActivityFreeze extends BaseActivity {
	private ImageView mImgBack;
	MyAdapter 			 myAdapter;
	Activity mActivity = this;

	ImageView mImgType;
	ImageView mImgTime;
	ImageView mImgFreeze;
	TextView  mTvType;
	TextView  mTvTime;
	TextView  mTvFreeze;

	LinearLayout mPopupContainer;
	LinearLayout mPopupTypeView;
	LinearLayout mPopupTimeView;
	LinearLayout mPopupFreezeView;

	ListView mLvType;
	ListView mLvCurrentFreeze;

	PullToRefreshListView mLvFreeze;

	AppFreezeQueryResponse mQueryResponse;
	List<AppFreezeItem>  appFreezeItems = new ArrayList<AppFreezeItem>();

	/**
	 * null queries all product types. Otherwise the tab label text is sent as the type.
	 */
	String  mType = null;
	// 只查当前冻结
	boolean onlyCurrent = false;

	private LinearLayout mLayoutType;
	private LinearLayout mLayoutTime;
	private LinearLayout mLayoutFreeze;

	boolean isPopupTypeViewShow;
	boolean isPopupTimeViewShow;
	boolean isPopupFreezeViewShow;

	PopupManger mPopupManager;

	LinearLayout mBeginDateLayout;
	LinearLayout mEndDateLayout;

	LinearLayout mBeginTimeLayout;
	LinearLayout mEndTimeLayout;

	TextView mBeginDate;
	TextView mEndDate;
	Button mDateSure;

	/**
	 * Either "begin" or "end". It decides which date field the wheel writes to and where the wheel
	 * is shown.
	 */
	String status = "begin";

	Calendar mCalendar1 = Calendar.getInstance();
	Calendar mCalendar2 = Calendar.getInstance();

	/**
	 * Format of the date fields in the time panel, e.g. "yyyy年MM月dd日".
	 */
	SimpleDateFormat sdf =new SimpleDateFormat("yyyy年MM月dd日");
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");

	private WheelMain wheelMain;
	private boolean hasTime = false;

	/**
	 * Decimal page number as a string, starting at "1".
	 */
	String currengPage = "1";
	boolean needClear = true;

	TypeAdapter mTypeAdapter;
	TypeAdapter mFreezeAdapter;

	List<String> mTypeList = new ArrayList<String>();
	List<String> mFreezeList = new ArrayList<String>();

	private int mSelectItem = 0;
	private int mSelectFreezeItem = 0;
	/**
	 * TYPE and FREEZE tell TypeAdapter which selection index to highlight. mSelect must be set
	 * before a list is shown.
	 */
	int TYPE = 0;
	int FREEZE = 1;
	int mSelect = TYPE;

	String   mBegin;
	String   mEnd;

	/**
	 * Position 0 is "all" and position 1 is "current only". mSelectFreezeItem stores these
	 * positions.
	 */
	final List<String> getFreeze(){
		List<String> freeze = new ArrayList<String>();
		freeze.add("全部");
		freeze.add("当前冻结");
		return freeze;
	}

	/**
	 * "全部" must stay a listed entry. Choosing it clears mType rather than sending the label.
	 */
	final List<String> getType(){
		List<String> types = new ArrayList<String>();
		types.add("全部");
		types.add("国内机票");
		types.add("国际机票");
		types.add("保险");
		types.add("酒店");
		return types;
	}

	final void loadFreeze(){
		String s = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		// 20 rows per page, with the page taken from currengPage.
		AppFreezeQueryRequest request = new AppFreezeQueryRequest(currengPage,"20",mBegin,mEnd,null,onlyCurrent,mType);
		String string = "{\"requestMetaInfo\":"+s+",\"AppFreezeQueryRequest\":"+gson.toJson(request)+"}";
		LogUtils.e("冻结记录请求：",string);

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(string, "utf-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String responseJson = json.get("AppFreezeQueryResponse").toString();
					mQueryResponse = gson.fromJson(responseJson, AppFreezeQueryResponse.class);
					List<AppFreezeItem> freezeList = mQueryResponse.getFreezeList();
					// needClear is true for a page-1 reload. Otherwise the new page is appended to
					// the rows already loaded.
					if (needClear) {
						appFreezeItems.clear();
					}
					if (null == freezeList || freezeList.size() <= 0) {
						ToastUtils.show(mActivity, getString(R.string.no_record));
					} else {
						appFreezeItems.addAll(freezeList);
					}
					myAdapter.notifyDataSetChanged();
					// Reached on success, parse error and HTTP failure, so the refresh header
					// always stops.
					mLvFreeze.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					mLvFreeze.onRefreshComplete();
					ToastUtils.show(mActivity, "加载失败");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				mLvFreeze.onRefreshComplete();
			}
		});
	}

	/**
	 * Greys all three tabs. Callers then highlight the one being opened.
	 */
	final void resetTab(){
		mTvType.setTextColor(getResources().getColor(R.color.name_bg));
		mTvTime.setTextColor(getResources().getColor(R.color.name_bg));
		mTvFreeze.setTextColor(getResources().getColor(R.color.name_bg));
		mImgType.setBackgroundResource(R.drawable.chanpinleixing);
		mImgTime.setBackgroundResource(R.drawable.riqishijian);
		mImgFreeze.setBackgroundResource(R.drawable.dongjie);
	}

	final View setCurrentLayout(int layoutId){
		// One PopupManger is created and reused. Its close listener is set again on every opening.
		if(mPopupManager == null){
			mPopupManager = new PopupManger(mActivity);
		}
		mPopupManager.setOnPopupClose(new ActivityFreezeClosure9(this));
		return mPopupManager.showPopupWindow(mPopupContainer, layoutId);
	}

	final void showDateTimeWheelWidget(String date,Calendar calendar){
		// Both slots are emptied first, so only one wheel is ever on screen.
		mBeginTimeLayout.removeAllViews();
		mEndTimeLayout.removeAllViews();

		View timepickerview = LayoutInflater.from(mActivity).inflate(R.layout.timepicker,null);

		ScreenInfo initDateTime = new ScreenInfo(mActivity);
		// A new wheel on each call. With hasTime false it shows only year, month and day.
		wheelMain = new WheelMain(timepickerview, hasTime,1);
		wheelMain.screenheight = initDateTime.getHeight();

		// A string that does not match the pattern leaves the calendar as passed. A match
		// overwrites the caller's calendar in place.
		if (JudgeDate.isDate(date, "yyyy-MM-dd hh:ss"))
			try {
				calendar.setTime(dateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		if (hasTime)
			wheelMain.initDateTimePicker(year,month,day,hour,minute);
		else
			wheelMain.initDateTimePicker(year,month,day);

		wheelMain.a(new WheelMain.a_2() {
			@Override
			public void wheelCallback(String string) {
				// 日期选择控件回调
				if (StringUtils.isEquals(status, "begin")) {
					mBeginDate.setText(string);
				} else if (StringUtils.isEquals(status, "end")) {
					mEndDate.setText(string);
				}
			}
		});

		// The wheel is placed under the field that status names. Any other status shows no wheel.
		if(StringUtils.isEquals(status,"begin")){
			mBeginTimeLayout.addView(timepickerview);
		}else if (StringUtils.isEquals(status,"end")){
			mEndTimeLayout.addView(timepickerview);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freeze);

		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);

		// The default range runs from one month ago (mCalendar1) to now (mCalendar2).
		mCalendar1.add(Calendar.MONTH, -1);

		mImgBack =  (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTvType = (TextView)  findViewById(R.id.type);
		mTvTime  = (TextView) findViewById(R.id.time);
		mTvFreeze = (TextView) findViewById(R.id.freeze);

		mImgType = (ImageView) findViewById(R.id.img_type);
		mImgTime  = (ImageView) findViewById(R.id.img_time);
		mImgFreeze =  (ImageView) findViewById(R.id.img_freeze);

		mLayoutType = (LinearLayout) findViewById(R.id.query_type);
		mLayoutTime = (LinearLayout) findViewById(R.id.query_time);
		mLayoutFreeze = (LinearLayout) findViewById(R.id.query_freeze);

		mLayoutType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tap toggles the type panel, as the other two tabs do.
				if(!isPopupTypeViewShow){
					mSelect = TYPE;
					resetTab();
					mTvType.setTextColor(getResources().getColor(R.color.blue_new));
					mImgType.setBackgroundResource(R.drawable.chanpinleixingselect);
					mPopupTypeView  = (LinearLayout) setCurrentLayout(R.layout.popupwindow_account);
					mTypeList = getType();
					mLvType = (ListView) mPopupTypeView.findViewById(R.id.listView);
					mTypeAdapter = new TypeAdapter(mActivity, mTypeList);
					mLvType.setAdapter(mTypeAdapter);
					mLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The index goes to mSelectItem, which TypeAdapter highlights while
							// mSelect is TYPE.
							mTypeAdapter.setSeclection(position);
							mTypeAdapter.notifyDataSetChanged();

							if(StringUtils.isEquals("全部",mTypeList.get(position))){
								mType = null;
								mTvType.setText("产品类型");
							}else{
								mType =mTypeList.get(position);
								mTvType.setText(mType);
							}

							isPopupTypeViewShow = false;
							resetTab();
							// The panel is closed before the reload is queued. The reload starts
							// from page 1 and replaces the list.
							mPopupManager.closePopupWindow(mPopupContainer);

							//加载数据
							needClear = true;
							currengPage = "1";
							// loadFreeze runs 350 ms after the close request, not in this call.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									loadFreeze();
								}
							}, 350);
						}
					});
					isPopupTypeViewShow = true;
					isPopupTimeViewShow = false;
					isPopupFreezeViewShow = false;
				}else{
					mPopupManager.closePopupWindow(mPopupContainer);
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
					isPopupFreezeViewShow = false;
				}
			}
		});

		mLayoutTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isPopupTimeViewShow){
					resetTab();
					mTvTime.setTextColor(getResources().getColor(R.color.blue_new));
					mImgTime.setBackgroundResource(R.drawable.riqishijianselect);
					// The time panel is rebuilt on every opening. Its date fields restart from
					// mCalendar1 and mCalendar2.
					mPopupTimeView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_time);

					mDateSure = (Button) mPopupTimeView.findViewById(R.id.date_sure);
					mDateSure.setOnClickListener(new ActivityFreezeClosure6(ActivityFreeze.this));

					mBeginTimeLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.begin_time_layout);
					mEndTimeLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.end_time_layout);

					mBeginDate = (TextView) mPopupTimeView.findViewById(R.id.b_date);
					mBeginDate.setText(sdf.format(mCalendar1.getTime()));

					mEndDate = (TextView) mPopupTimeView.findViewById(R.id.e_date);
					mEndDate.setText(sdf.format(mCalendar2.getTime()));

					mBeginDateLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.begin_date_layout);
					mEndDateLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.end_date_layout);

					mBeginDateLayout.setOnClickListener(new ActivityFreezeClosure7(ActivityFreeze.this));
					mEndDateLayout.setOnClickListener(new ActivityFreezeClosure8(ActivityFreeze.this));

					isPopupTypeViewShow = false;
					isPopupTimeViewShow = true;
					isPopupFreezeViewShow = false;
				}else{
					mPopupManager.closePopupWindow(mPopupContainer);
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
					isPopupFreezeViewShow = false;
				}
			}
		});

		mLayoutFreeze.setOnClickListener(new ActivityFreezeClosure4(this));

		mLvFreeze = (PullToRefreshListView) findViewById(R.id.lv_freeze);
		mLvFreeze.setOnRefreshListener(new ActivityFreezeClosure5(this));

		ListView actualListView = mLvFreeze.getRefreshableView();
		// The context menu is registered on the inner ListView, not on the pull-to-refresh
		// wrapper.
		registerForContextMenu(actualListView);

		myAdapter = new MyAdapter(mActivity, appFreezeItems);
		actualListView.setAdapter(myAdapter);

		// First load: page 1 with no type filter and onlyCurrent false.
		loadFreeze();
	}

	public class MyAdapter extends BaseListAdapter<AppFreezeItem>{

		public MyAdapter(Context context, List<AppFreezeItem> list) {
			super(context, list);
		}

		public View getView(int position , View convertView ,ViewGroup parent){
			ViewHolder  holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_freeze, null);
				holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_orderid);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tvAmount = (PriceTextView) convertView.findViewById(R.id.tv_amount);
				holder.tvFreezeDay = (TextView) convertView.findViewById(R.id.tv_freezeday);
				holder.tvUnfreezeDay = (TextView) convertView.findViewById(R.id.tv_unfreezeday);
				holder.tvSummary = (TextView) convertView.findViewById(R.id.tv_summary);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			AppFreezeItem aItem = appFreezeItems.get(position);
			holder.tvOrderId.setText(aItem.getOrderId());
			// Shown as product type and freeze type joined by "-".
			holder.tvType.setText(aItem.getProductType() + "-" + aItem.getFreezeType());
			holder.tvAmount.showPrice(aItem.getFreezeAmount());
			holder.tvFreezeDay.setText(aItem.getFreezeDay());
			holder.tvUnfreezeDay.setText(aItem.getUnfreezeDay());
			holder.tvSummary.setText(aItem.getSummary());
			return convertView;
		}
	}

	/**
	 * Shared by both adapters. Each fills only its own fields: select/text for TypeAdapter, the
	 * rest for MyAdapter.
	 */
	static class ViewHolder{

		ImageView select;
		TextView text;

		TextView  tvOrderId;
		TextView  tvType;
		PriceTextView tvAmount;
		TextView  tvFreezeDay;
		TextView  tvUnfreezeDay;
		TextView  tvSummary;
	}

	class TypeAdapter  extends BaseListAdapter<String>{

		public TypeAdapter(Context context, List<String> list) {
			super(context, list);
		}

		public View getView(int position, View convertView,ViewGroup parent) {

			String item = mList.get(position);

			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_account, null);
				holder.text=(TextView) convertView.findViewById(R.id.tv_sort);
				holder.select = (ImageView)convertView.findViewById(R.id.img_select);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(item);
			// One adapter class serves both lists. mSelect picks which stored index is
			// highlighted.
			int selectItem = mSelect == FREEZE ? mSelectFreezeItem : mSelectItem;
			if (selectItem == position){
				holder.select.setBackgroundResource(R.drawable.checkm);
				holder.text.setTextColor(getResources().getColor(R.color.blue_new));
			}else{
				// Unselected rows swap the check image for plain white, so recycled rows lose an
				// old check.
				holder.select.setBackgroundColor(getResources().getColor(R.color.white));
				holder.text.setTextColor(getResources().getColor(R.color.font_nor));
			}

			return convertView;
		}

		/**
		 * Always writes the type index, whatever mSelect is.
		 */
		public void setSeclection(int position) {
			mSelectItem = position;
		}

		/**
		 * Stores the freeze-list index, read only while mSelect is FREEZE.
		 */
		public void setSeclectionFreeze(int position) {
			mSelectFreezeItem = position;
		}
	}

}
