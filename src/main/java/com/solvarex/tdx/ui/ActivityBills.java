/*
 * Shows a paged list of account bills that can be filtered by product type, date range and fund
 * direction, each filter chosen in a popup under its own tab. Tapping a tab opens its popup
 * through setCurrentLayout and sets that tab's isPopup…Show flag, so a second tap on the same tab
 * closes it instead. Picking a filter stores it in mType, mBegin/mEnd or mFundFlow, resets
 * currengPage to "1", sets needClear and calls loadBills. loadBills posts those fields as one JSON
 * body and hands the response to ActivityBillsClosure8. Bills are drawn from appBillItems by
 * MyAdapter, while the type and fund popups share TypeAdapter, told apart by mSelect.
 */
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.bills.AppBillItem;
import com.solvarex.tdx.entity.bills.AppBillsQueryRequest;
import com.solvarex.tdx.entity.bills.AppBillsQueryResponse;
import com.solvarex.tdx.ui.hotel.PopupManger;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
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

public class ActivityBills extends BaseActivity {
	private ImageView mImgBack;
	MyAdapter 			 myAdapter;
	/**
	 * Context used for the popup manager, both adapters, the date picker and the HTTP callback.
	 */
	Activity mActivity = this;

	ImageView mImgType;
	ImageView mImgTime;
	ImageView mImgFunds;
	TextView  mTvType;
	TextView  mTvTime;
	TextView  mTvFunds;
	
	LinearLayout mPopupContainer;
	LinearLayout mPopupTypeView;
 	LinearLayout mPopupTimeView;
 	LinearLayout mPopupFundsView;

 	ListView mLvType;
 	ListView mLvFunds;
 	
 	PullToRefreshListView mLvBills;
 	
 	AppBillsQueryResponse mQueryResponse;
 	List<AppBillItem>  appBillItems = new ArrayList<AppBillItem>();
 	
 	/**
 	 * Null means no product-type filter (the "全部" row); otherwise it holds the chosen row's label
 	 * exactly as listed in getType.
 	 */
 	String  mType = null; 
 	/**
 	 * Null for all flows; ActivityBillsClosure4x1 sets it to "INCOME" or "OUTGO".
 	 */
 	String  mFundFlow =null;
 	
 	private LinearLayout mLayoutType;
 	private LinearLayout mLayoutTime;
 	private LinearLayout mLayoutFunds;
 	
 	
 	/**
 	 * The type and time tab listeners set their own flag and clear the other two, so each tab tap
 	 * can tell whether its own popup is the open one.
 	 */
 	boolean isPopupTypeViewShow;
 	boolean isPopupTimeViewShow;
 	boolean isPopupFundsViewShow;
 	
 	PopupManger mPopupManager;

	LinearLayout mBeginDateLayout;
	LinearLayout mEndDateLayout;
	
	LinearLayout mBeginTimeLayout;
	LinearLayout mEndTimeLayout;
	
	
	TextView mBeginDate;
	TextView mEndDate;
	Button mDateSure;


	/**
	 * Either "begin" or "end"; showDateTimeWheelWidget reads it to pick the layout that receives
	 * the picker.
	 */
	String status = "begin";
	
	/**
	 * mCalendar1 holds the begin date and mCalendar2 the end date; onCreate moves mCalendar1 back
	 * one month, so the default range is the last month up to now.
	 */
	Calendar mCalendar1 = Calendar.getInstance();
	Calendar mCalendar2 = Calendar.getInstance();
	
	/**
	 * Label format for the date popup; confirming turns "yyyy年MM月dd日" into "yyyy-MM-dd" by
	 * replacing 年 and 月 with "-" and dropping 日.
	 */
	SimpleDateFormat sdf =new SimpleDateFormat("yyyy年MM月dd日");
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");

	private WheelMain wheelMain;
	private boolean hasTime = false;
	
 	/**
 	 * Page number sent as a string; every filter change resets it to "1" and sets needClear to
 	 * true together with it.
 	 */
 	String currengPage = "1";
	boolean needClear = true;


	
	TypeAdapter mTypeAdapter;
	TypeAdapter mFundsAdapter;

    
    List<String> mTypeList = new ArrayList<String>();
    List<String> mFundsList = new ArrayList<String>();

    /**
     * Highlighted row in each popup list; both start at 0, the "全部" row, matching the null
     * filters.
     */
    private int mSelectItem = 0;
    private int mSelectFundsItem = 0;
    int TYPE = 0;
    int FUNDS = 1;
    /**
     * Chooses which of mSelectItem or mSelectFundsItem TypeAdapter uses to highlight a row; the
     * type tab sets it to TYPE before building its list.
     */
    int mSelect = TYPE;
    
	String   mBegin;
	String   mEnd;

	/**
	 * Order matters: index 0 must stay "全部" to match mSelectFundsItem's default, and
	 * ActivityBillsClosure4x1 compares these exact labels.
	 */
	final List<String> getFunds(){
		List<String> types = new ArrayList<String>();
		types.add("全部");
		types.add("收入");
		types.add("支出");
	
		return types;
	}
	
	/**
	 * Apart from "全部", the chosen label itself becomes mType and is sent in the query.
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
	
	
	/**
	 * Concatenates the serialized request meta info and query under the keys requestMetaInfo and
	 * AppBillsQueryRequest, asking for 20 rows of page currengPage. mBegin and mEnd stay null
	 * until the date popup is confirmed. The reply arrives asynchronously in
	 * ActivityBillsClosure8.
	 */
	final void loadBills(){
		
		
		String s = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppBillsQueryRequest request = new AppBillsQueryRequest(currengPage,"20",mBegin,mEnd,null,null,mType,mFundFlow);
        String string = "{\"requestMetaInfo\":"+s+",\"AppBillsQueryRequest\":"+gson.toJson(request)+"}";
		LogUtils.e("收支明细请求：",string);
		
		RequestParams params = new RequestParams();
		try {
			// If UTF-8 encoding fails, the stack trace is printed and the request is still sent
			// without a body.
			params.setBodyEntity(new StringEntity(string, "utf-8"));
		} catch (UnsupportedEncodingException e2) {			
			e2.printStackTrace();
		}
		   final String url = Urls.BASIC;
		   // Timeout is 60 × 1000 ms, i.e. 60 seconds.
		   new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST, url, params, new ActivityBillsClosure8(this, mActivity));

	}
	
	/**
	 * Puts all three tabs back in their unselected colours and icons; callers then highlight the
	 * one being opened.
	 */
	final void resetTab(){
		mTvType.setTextColor(getResources().getColor(R.color.name_bg));
		mTvTime.setTextColor(getResources().getColor(R.color.name_bg));
		mTvFunds.setTextColor(getResources().getColor(R.color.name_bg));
		mImgType.setBackgroundResource(R.drawable.chanpinleixing);
		mImgTime.setBackgroundResource(R.drawable.riqishijian);
		mImgFunds.setBackgroundResource(R.drawable.zijinliuxiang);
	}
	
	/**
	 * Creates the popup manager once and reuses it, but registers a fresh close listener on every
	 * open. Returns the view shown inside mPopupContainer, which callers search for their list or
	 * buttons.
	 */
	final View setCurrentLayout(int layoutId){
		
		if(mPopupManager == null){
			mPopupManager = new PopupManger(mActivity);
		}
		mPopupManager.setOnPopupClose(new ActivityBillsClosure6(this));
		
		View     popView = mPopupManager.showPopupWindow(mPopupContainer, layoutId);
		
		
		return popView;
	}
	
	/**
	 * Clearing both picker layouts first keeps at most one wheel on screen. The date string is
	 * parsed into the calendar only when it matches the "yyyy-MM-dd hh:ss" pattern; otherwise the
	 * calendar keeps its current value. Calendar.MONTH is zero-based and is passed on unchanged,
	 * and because hasTime is false only year, month and day reach the wheel.
	 */
	final void showDateTimeWheelWidget(String date,Calendar calendar){
	
		mBeginTimeLayout.removeAllViews();
		mEndTimeLayout.removeAllViews();

		View timepickerview = LayoutInflater.from(mActivity).inflate(R.layout.timepicker,null);

		ScreenInfo initDateTime = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(timepickerview, hasTime,1);
		wheelMain.screenheight = initDateTime.getHeight();
		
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
	
		wheelMain.a(new ActivityBillsClosure7(this));
	
		
		// Any status other than "begin" or "end" builds the picker without attaching it.
		if(StringUtils.isEquals(status,"begin")){	
			mBeginTimeLayout.addView(timepickerview);
		}else if (StringUtils.isEquals(status,"end")){	
		    mEndTimeLayout.addView(timepickerview);
		}
		
	
	
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bills);
		
		
		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
		
	
		// Calendar.add clamps the day when the earlier month is shorter, e.g. the 31st becomes the
		// 30th.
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
		mTvFunds = (TextView) findViewById(R.id.funds);
		
		mImgType = (ImageView) findViewById(R.id.img_type);
		mImgTime  = (ImageView) findViewById(R.id.img_time);
		mImgFunds =  (ImageView) findViewById(R.id.img_funds);
		
		mLayoutType = (LinearLayout) findViewById(R.id.query_type);
		mLayoutTime = (LinearLayout) findViewById(R.id.query_time);
		mLayoutFunds = (LinearLayout) findViewById(R.id.query_funds);
		
		mLayoutType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A closed popup is built and shown; an open one is closed and all three flags
				// cleared.
				if(!isPopupTypeViewShow){
					mSelect = TYPE;
					resetTab();
					mTvType.setTextColor(getResources().getColor(R.color.blue_new));
					mImgType.setBackgroundResource(R.drawable.chanpinleixingselect);
					// The popup view, list and adapter are rebuilt on each open; the highlighted
					// row survives because mSelectItem is an activity field.
					mPopupTypeView  = (LinearLayout) setCurrentLayout(R.layout.popupwindow_account);
					mTypeList = getType();
					mLvType = (ListView) mPopupTypeView.findViewById(R.id.listView);
					mTypeAdapter = new TypeAdapter(mActivity, mTypeList);
					mLvType.setAdapter(mTypeAdapter);
					mLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							
							mTypeAdapter.setSeclection(position);
							mTypeAdapter.notifyDataSetChanged();
							
							// "全部" clears the filter and restores the tab's default caption; any
							// other row shows its label on the tab.
							if(StringUtils.isEquals("全部",mTypeList.get(position))){
								mType = null;
								mTvType.setText("产品类型");
							}else{
								mType =mTypeList.get(position);
								mTvType.setText(mType);
							}
							
							isPopupTypeViewShow = false;							
							resetTab();
							mPopupManager.closePopupWindow(mPopupContainer);
							
							//加载数据
							needClear = true;
							currengPage = "1";
							// The no-argument Handler posts to the current thread's looper, so
							// loadBills runs on this thread 350 ms later.
							new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											loadBills();										
										}
									}, 350);
							
						}
						
						
					});
					isPopupTypeViewShow = true;
					isPopupTimeViewShow = false;
					isPopupFundsViewShow = false;
					
				}else{
					mPopupManager.closePopupWindow(mPopupContainer);
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
					isPopupFundsViewShow = false;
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
					mPopupTimeView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_time);
					
					
					// Confirming copies both date labels into mBegin and mEnd and reloads from
					// page 1 immediately, with no delay unlike the type and fund paths.
					mDateSure = (Button) mPopupTimeView.findViewById(R.id.date_sure);
					mDateSure.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
					
							isPopupTimeViewShow = false;
							resetTab();
							mPopupManager.closePopupWindow(mPopupContainer);
							//加载数据
							mBegin = mBeginDate.getText().toString().replaceAll("年","-").replaceAll("月","-").replaceAll("日","");
							mEnd = mEndDate.getText().toString().replaceAll("年","-").replaceAll("月","-").replaceAll("日","");
							
							needClear = true;
							currengPage = "1";
							loadBills();
						}
					});
					
					
					mBeginTimeLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.begin_time_layout);
					mEndTimeLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.end_time_layout);
					
					mBeginDate = (TextView) mPopupTimeView.findViewById(R.id.b_date);
					// Labels are refilled from the two calendars each time the popup opens, so
					// they reflect whatever those calendars currently hold.
					mBeginDate.setText(sdf.format(mCalendar1.getTime()));
					
					mEndDate = (TextView) mPopupTimeView.findViewById(R.id.e_date);
					mEndDate.setText(sdf.format(mCalendar2.getTime()));
					
					
					mBeginDateLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.begin_date_layout);
					mEndDateLayout = (LinearLayout) mPopupTimeView.findViewById(R.id.end_date_layout);
					
					mBeginDateLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// status must be set before the call, because showDateTimeWheelWidget
							// reads it to place the picker.
							status = "begin";
							String date = sdf.format(mCalendar1.getTime());
							showDateTimeWheelWidget(date,mCalendar1);
							
						}
					});
					
					mEndDateLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							 status = "end";
							 String date = sdf.format(mCalendar2.getTime());
							 showDateTimeWheelWidget(date,mCalendar2);
							 
						}
					});
					
					
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = true;
					isPopupFundsViewShow = false;
					
				}else{
					mPopupManager.closePopupWindow(mPopupContainer);
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
					isPopupFundsViewShow = false;
				}
			}
		});
		
		
		// The fund tab's handler reaches this activity's fields through its activity reference, as
		// ActivityBillsClosure4x1 shows.
		mLayoutFunds.setOnClickListener(new ActivityBillsClosure4(this));
		
		
		mLvBills = (PullToRefreshListView) findViewById(R.id.lv_bills);
		 mLvBills.setOnRefreshListener(new ActivityBillsClosure5(this));
		
		ListView actualListView = mLvBills.getRefreshableView();
        registerForContextMenu(actualListView);
        
        // The adapter is given the same appBillItems list that getView reads, so later changes to
        // that list show up once the adapter is notified.
        myAdapter = new MyAdapter(mActivity, appBillItems);
		actualListView.setAdapter(myAdapter);
		
		// First load has no filters: mType, mFundFlow, mBegin and mEnd are all null and the page
		// is "1".
		loadBills();
	}   
	
	public class MyAdapter extends BaseListAdapter<AppBillItem>{

		public MyAdapter(Context context, List<AppBillItem> list) {
			super(context, list);
		
		}
		
		
		public View getView(int position , View convertView ,ViewGroup parent){		
			ViewHolder  holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_bill, null);
				holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_orderid);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tvAmount = (PriceTextView) convertView.findViewById(R.id.tv_amount);
				holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_createtime);
				holder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operator);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			AppBillItem aItem = appBillItems.get(position);
			holder.tvOrderId.setText(aItem.getOrderId());
			// The type column reads "productType-manageType".
			holder.tvType.setText(aItem.getProductType() + "-" +aItem.getManageType());
			
			// A value of "-" means no amount on that side; income is shown with a leading "+" and
			// outgo with "-", and when both are present the outgo call runs last.
			if(!StringUtils.isEquals("-", aItem.getIncome())){
				holder.tvAmount.showPrice("+"+aItem.getIncome());
			}
			
			if(!StringUtils.isEquals("-", aItem.getOutgo())){
				holder.tvAmount.showPrice("-"+aItem.getOutgo());
			}
			
			holder.tvCreateTime.setText(aItem.getCreateTime());
			holder.tvOperator.setText(aItem.getOperator());
			return convertView;
			
		}
	}
	
	/**
	 * Shared by both adapters: select and text serve the filter rows, the remaining fields serve
	 * bill rows.
	 */
	static class ViewHolder{

		ImageView select;
		TextView text;
		
		TextView  tvOrderId;
		TextView  tvType;
		PriceTextView tvAmount;
		TextView  tvCreateTime;
		TextView  tvOperator;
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
			// The highlight uses the check icon and blue text for the selected index; every other
			// row gets a white background and the normal font colour.
			if(mSelect == TYPE){		
				if (mSelectItem == position){   
					   holder.select.setBackgroundResource(R.drawable.checkm);
					   holder.text.setTextColor(getResources().getColor(R.color.blue_new)); 
					}else{   
					   holder.select.setBackgroundColor(getResources().getColor(R.color.white));  
					   holder.text.setTextColor(getResources().getColor(R.color.font_nor)); 
					}   
			}else if(mSelect == FUNDS){		
				if (mSelectFundsItem == position){   
					   holder.select.setBackgroundResource(R.drawable.checkm);
					   holder.text.setTextColor(getResources().getColor(R.color.blue_new)); 
					}else{   
					   holder.select.setBackgroundColor(getResources().getColor(R.color.white));  
					   holder.text.setTextColor(getResources().getColor(R.color.font_nor)); 
					}   
			}
			
			return convertView;
		}
		
		/**
		 * Writes the activity's field rather than adapter state, so the choice is kept when the
		 * popup and adapter are rebuilt.
		 */
		public void setSeclection(int position) {   
			mSelectItem = position;   
		 }   
		
		public void setSeclectionFunds(int position) {   
			mSelectFundsItem = position;   
		 }   
		
	
	}

}
