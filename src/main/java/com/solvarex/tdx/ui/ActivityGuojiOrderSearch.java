/*
 * Drives a search screen for international flight orders. The user picks a search type from a
 * popup, then types a value or picks a start and end date, and the results fill a pull-to-refresh
 * list of slidable rows. setOrderListQueryValue copies the search type, the input text and the two
 * date labels into the shared request object ol, and loadGuojiList posts ol with the app's request
 * metadata, so ol must be filled before each load. Each row shows one OrderItem, and its slide-out
 * area posts a request that flips that order's attention flag. The date window and the wheel
 * widget share the status field, which decides whether a picked date goes to the begin label or
 * the end label.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.attention.FlightOrderAttentionRequest;
import com.solvarex.tdx.entity.guonei.OrderItem;
import com.solvarex.tdx.entity.guonei.OrderListQueryCommonRequest;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.ShowKeyUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.PriceTextView;
import com.solvarex.tdx.widget.SlideView;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class ActivityGuojiOrderSearch extends BaseActivity implements AdapterView.OnItemClickListener {

	Activity mActivity = this;
	TextSwitcher mTopText;
	EditText mSearchInput;
	PopupWindow mPopupWindow;
	private ImageView mBack;
	LinearLayout mSearchResult;
	LinearLayout mSearchNone;
	TextView mSearchCount;
	private LinearLayout mTopLayout;
	private ListView mPopDisplay;
	PullToRefreshListView mPullRefreshListView;
	List<OrderItem> orderItemList = new LinkedList<OrderItem>();
	private LinearLayout mBeginTimeLayout;
	private LinearLayout mEndTimeLayout;
	private SlideView mLastSlideViewWithStatusOn;
	SlideAdapter slideAdapter;
	int totalPage;
	/**
	 * Labels for order ID, PNR, ticket number, passenger name and date search, in the same order
	 * as the SEARCH_ constants, so index 0 to 4 matches SEARCH_ORDERID to SEARCH_DATE.
	 */
	String[] mPopupWindowItems = new String[] { "搜订单号", "搜PNR", "搜票号", "搜旅客名", "搜日期" };
	private View mPopView;
	/**
	 * Either "begin" or "end". The date layout clicks set it before showDateTimeWheelWidget runs,
	 * and the wheel callback reads it again, so it picks both the layout that hosts the picker and
	 * the label that receives the chosen date.
	 */
	String status = "begin";
	private LinearLayout mBeginDateLayout;
	private LinearLayout mEndDateLayout;
	private Button mDateSure;
	LinearLayout mDateFloatWindow;

	/**
	 * Request reused across searches and pages; it is null until setOrderListQueryValue first
	 * creates it.
	 */
	private OrderListQueryCommonRequest ol;

	/**
	 * Page number is kept and sent as text in ol.
	 */
	String currengPage = "1";

	TextView mBeginDate;
	TextView mEndDate;
	TextView mSearchVal;

	private final int SEARCH_ORDERID = 0;
	private final int SEARCH_PNR = 1;
	private final int SEARCH_TICKETNO = 2;
	private final int SEARCH_PASSENGER = 3;
	private final int SEARCH_DATE = 4;
	/**
	 * 搜索搜索类型
	 */
	int mSearchType = SEARCH_ORDERID;

	Calendar mCalendar = Calendar.getInstance();
	/**
	 * Pattern used only to check and parse the date string handed to showDateTimeWheelWidget.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
	/**
	 * Display pattern of the begin and end labels; setOrderListQueryValue turns it into yyyy-MM-dd
	 * by replacing 年 and 月 with dashes and dropping 日.
	 */
	DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
	/**
	 * Taken once when the activity object is built, so both labels and every picker opening start
	 * from that same moment.
	 */
	Date date = new Date();

	/**
	 * Returns false only when date1 parses to a later instant than date2. Equal or earlier dates
	 * give true, and so does any parse failure, because the exception is caught and the flag keeps
	 * its initial value. Both strings must use the yyyy年MM月dd日 label format.
	 */
	final boolean compareDate(String date1, String date2) {
		boolean falg = true;
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date d1 = df.parse(date1);
			Date d2 = df.parse(date2);

			if (d1.getTime() > d2.getTime()) {
				falg = false;
			} else if (d1.getTime() < d2.getTime()) {
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return falg;

	}

	/**
	 * 日历部件
	 */
	private WheelMain wheelMain;
	/**
	 * Never set to true in this class, so the wheel is built without hour and minute columns.
	 */
	private boolean hasTime = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取切换动画
		Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		setContentView(R.layout.activity_guoji_order_search);

		// The search type stored under the "guojiposition" preference replaces the default only
		// when it is not -1.
		if (PreferencesUtils.getInt(mActivity, "guojiposition") != -1) {
			mSearchType = PreferencesUtils.getInt(mActivity, "guojiposition");
		}

		mBack = (ImageView) this.findViewById(R.id.back);
		mSearchResult = (LinearLayout) this.findViewById(R.id.search_result);
		mSearchCount = (TextView) this.findViewById(R.id.search_count);
		mSearchNone = (LinearLayout) this.findViewById(R.id.search_none);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityGuojiOrderSearch.this.finish();
			}
		});

		mBeginTimeLayout = (LinearLayout) this.findViewById(R.id.begin_time_layout);
		mEndTimeLayout = (LinearLayout) this.findViewById(R.id.end_time_layout);
		mBeginSearch = (TextView) this.findViewById(R.id.begin_search);
		mBeginSearch.setOnClickListener(new ActivityGuojiOrderSearchClosure2(this));
		mSearchVal = (TextView) this.findViewById(R.id.search_val);
		mSearchVal.setOnClickListener(new ActivityGuojiOrderSearchClosure3(this));

		mSearchInput = (EditText) this.findViewById(R.id.search_input);
		// 上部布局
		mTopLayout = (LinearLayout) this.findViewById(R.id.search_option_ly);
		mTopLayout.setOnClickListener(new ActivityGuojiOrderSearchClosure4(this));
		
		mDateSure=(Button) this.findViewById(R.id.date_sure);
		mDateSure.setOnClickListener(new ActivityGuojiOrderSearchClosure5(this));

		mTopText = (TextSwitcher) this.findViewById(R.id.search_option);
		mTopText.setFactory(new ActivityGuojiOrderSearchClosure6(this));

		mTopText.setInAnimation(fadeIn);
		mTopText.setOutAnimation(fadeOut);

		// The popup content is inflated once and reused; initPopupWindow attaches a fresh adapter
		// to it on every call.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search, null);
		mPopDisplay = (ListView) mPopView.findViewById(R.id.home_popupwindow_display);
		mPopDisplay.setOnItemClickListener(new ActivityGuojiOrderSearchClosure7(this));

		mSearchInput.addTextChangedListener(new ActivityGuojiOrderSearchClosure8(this));

		mDateFloatWindow = (LinearLayout) this.findViewById(R.id.date_float_window);

		mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		// 下拉
		slideAdapter = new SlideAdapter();
		mPullRefreshListView.setOnRefreshListener(new ActivityGuojiOrderSearchClosure9(this));
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(slideAdapter);
		actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动日期弹出层隐藏Y轴向下平移动画
				if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
					// Any change of scroll state slides the date window away if it is open.
					hideDateLayout();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		actualListView.setOnItemClickListener(this);
		// 默认的时间信息
		mBeginDate = (TextView) findViewById(R.id.b_date);
		// Both labels start at the current date in the yyyy年MM月dd日 form.
		mBeginDate.setText(format.format(date));
		mEndDate = (TextView) findViewById(R.id.e_date);
		mEndDate.setText(format.format(date));

		mBeginDateLayout = (LinearLayout) this.findViewById(R.id.begin_date_layout);
		mEndDateLayout = (LinearLayout) this.findViewById(R.id.end_date_layout);

		mBeginDateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// status must be set before the widget is built, because showDateTimeWheelWidget
				// reads it to choose the target layout.
				status = "begin";
				showDateTimeWheelWidget(format.format(date));
			}
		});
		mEndDateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				status = "end";
				showDateTimeWheelWidget(format.format(date));
			}
		});

		// Applies the restored search type, showing either the text input or the date value and
		// the date window.
		isDate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the pull-to-refresh header row as item 0, so the first order arrives
		// as position 1 and is read from index 0.
		String orderId = orderItemList.get(position - 1).getOrderID();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		CommonUtils.openActivity(mActivity, ActivityGuojiOrderDetail.class, bundle);
	}

	/**
	 * Toggles the search-type popup. The first call creates it at twice the width of the top bar;
	 * later calls dismiss it if it is showing, or otherwise drop it 10 pixels below the bar.
	 */
	final void initPopupWindow() {
		PopupWindowAdapter pwa = new PopupWindowAdapter();
		mPopDisplay.setAdapter(pwa);
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mPopView, mTopLayout.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable is set so that the focusable popup can be closed by touching
			// outside it.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAsDropDown(mTopLayout, 0, 10);
		}
	}

	/**
	 * Lists the five search-type labels; the position and the item ID are the same index.
	 */
	private class PopupWindowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPopupWindowItems.length;
		}

		@Override
		public Object getItem(int position) {
			return mPopupWindowItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// A recycled row keeps its ViewHolder in its tag, so only a new row is inflated and
			// has its view looked up.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search_item, null);
				vh = new ViewHolder();
				vh.name = (TextView) convertView.findViewById(R.id.popupwindow_search_item_name);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.name.setText(mPopupWindowItems[position]);
			return convertView;
		}

		class ViewHolder {
			TextView name;
		}

	}

	/**
	 * Binds each OrderItem to a SlideView row whose content is the item_guoji layout; the holder
	 * with all row widgets is stored as the SlideView's tag.
	 */
	class SlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public SlideAdapter() {
			super();
			mInflater = mActivity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list shows no rows instead of failing.
			return orderItemList == null ? 0 : orderItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {

			// A recycled row is always a SlideView made by this method, so the cast holds.
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder;

			if (slideView == null) {
				View itemView = mInflater.inflate(R.layout.item_guoji, null);

				slideView = new SlideView(mActivity);
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);
				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			final OrderItem item = orderItemList.get(position);
			String trip = item.getTrip();
			holder.airlineCompanyName.setText(item.getAirlineCompanyName());
			// Passenger names arrive comma-separated and are shown separated by spaces.
			holder.chenkeName.setText(item.getPassengerName().replaceAll(",", " "));
			holder.flightNo.setText(item.getFlightNo());
			holder.chenkeCount.setText("共" + item.getPassengerNum() + "人");
			holder.cabinCode.setText("舱位" + item.getCabinCode());
			holder.startDayTime.setText(item.getStartDay() + " " + item.getStartTime());
			// Both the round-trip arrow and the one-way arrow become " - ", so every trip reads as
			// place names joined by dashes.
			holder.trip.setText(trip.replaceAll("↔", " - ").replaceAll("→", " - "));
			String amount = item.getAmount();
			holder.priceTextView.showPrice("￥" + amount);
			// This local status is the order's state; inside this method it hides the date
			// picker's status field.
			String status = item.getStatus();
			// contains tests the status as a substring of the joined list, so an exact name or any
			// fragment of it selects the red style. The grey style covers the finished states, and
			// orange covers the rest.
			if ("审核退回|出票退回|未支付".contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#fd583a"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg2);
			} else if ("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保".contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
				holder.statusBtn.setBackgroundColor(0);
			} else {
				holder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg3);
			}
			holder.statusBtn.setText(status);
			// The listener captures this row's item, so a recycled row is rebound to its new order
			// on every getView.
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitAttention(v, item);
				}
			});

			return slideView;
		}

	}

	/**
	 * Get Guoji list from http
	 */
	final void loadGuojiList() {
		// The body is built by hand as a JSON object with two keys, requestMetaInfo and
		// OrderListQueryCommonRequest, each holding a Gson serialization.
		String reqGson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		String otGson = gson.toJson(ol);
		String jsonStr = "{\"requestMetaInfo\":" + reqGson + "," + "\"OrderListQueryCommonRequest\":" + otGson + "}";

		LogUtils.e("请求参数：", jsonStr);

		RequestParams params = new RequestParams();
		try {
			StringEntity entity = new StringEntity(jsonStr, "utf-8");

			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e2) {
			// If UTF-8 encoding fails, the exception is only printed and the request is sent
			// without a body.
			e2.printStackTrace();
		}
		// Connection timeout of 60000 ms, that is one minute.
		HttpUtils httpUtils = new HttpUtils(60000);
		String url = Urls.INTERNATIONAL;
		// The response goes to a separate callback object that is given this activity.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new ActivityGuojiOrderSearchClosure14(this, mActivity));
	}

	public static ActivityGuojiOrderSearch newInstance(Bundle argument) {
		return new ActivityGuojiOrderSearch();
	}

	/**
	 * Holds the row widgets found once in the item_guoji layout; deleteHolder is the slide-out
	 * area whose click toggles attention.
	 */
	private static class ViewHolder {
		public TextView trip;
		public TextView airlineCompanyName;
		public TextView chenkeName;
		public TextView flightNo;
		public TextView chenkeCount;
		public TextView cabinCode;
		public TextView startDayTime;
		public PriceTextView priceTextView;
		public Button statusBtn;
		public ViewGroup deleteHolder;

		ViewHolder(View view) {
			trip = (TextView) view.findViewById(R.id.trip);
			airlineCompanyName = (TextView) view.findViewById(R.id.plane_name);
			chenkeName = (TextView) view.findViewById(R.id.chenke_name);
			flightNo = (TextView) view.findViewById(R.id.plane_flightno);
			chenkeCount = (TextView) view.findViewById(R.id.chenke_count);
			cabinCode = (TextView) view.findViewById(R.id.plane_type);
			startDayTime = (TextView) view.findViewById(R.id.startdaytime);
			priceTextView = (PriceTextView) view.findViewById(R.id.price_view);
			statusBtn = (Button) view.findViewById(R.id.status_btn);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}

	/**
	 * Clears all six search criteria so that only the field set afterwards for the current search
	 * type reaches the server.
	 */
	private void resetOrderListQueryValue() {
		if (ol != null) {
			ol.setOrderID(null);
			ol.setPnr(null);
			ol.setTicketNo(null);
			ol.setPassengerName(null);
			ol.setOrderStartDay(null);
			ol.setOrderEndDay(null);
		}
	}

	/**
	 * 初始化OrderListQueryValue
	 */
	final void setOrderListQueryValue() {
		// ol is created on first use and kept for later searches and pages.
		if (ol == null) {
			ol = new OrderListQueryCommonRequest();
		}
		// Page and user name are set before the reset, which leaves them untouched.
		ol.setPage(currengPage);
		ol.setLoginUserName(TdxApp.getInstance().getLoginUsername());
		resetOrderListQueryValue();
		String ins = mSearchInput.getText().toString();
		switch (mSearchType) {
		case SEARCH_ORDERID:
			ol.setOrderID(ins);
			break;
		case SEARCH_PNR:
			ol.setPnr(ins);
			break;
		case SEARCH_TICKETNO: {
			ol.setTicketNo(ins);
			break;
		}
		case SEARCH_PASSENGER:
			ol.setPassengerName(ins);

			break;
		case SEARCH_DATE:
			// Turns the yyyy年MM月dd日 label into yyyy-MM-dd, the form sent to the server.
			ol.setOrderStartDay(mBeginDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
			ol.setOrderEndDay(mEndDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
			break;
		default:
			break;
		}
	}

	/**
	 * 判断调用 日期部件
	 */
	final void isDate() {

		// Date search shows the mSearchVal text view instead of the input field and slides the
		// date window in when it is hidden. The other types reverse this and then call
		// ShowKeyUtil.showKey.
		if (mSearchType == SEARCH_DATE) {
			mSearchVal.setVisibility(View.VISIBLE);
			mSearchInput.setVisibility(View.GONE);

			if (mDateFloatWindow.getVisibility() == View.GONE) {
				// 触发日期选择框
				showDateLayout();
			}

		} else {
			mSearchVal.setVisibility(View.GONE);
			mSearchInput.setVisibility(View.VISIBLE);
			// 隐藏日期选择框
			if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
				hideDateLayout();
			}
			new ShowKeyUtil().showKey(mActivity);
		}

	}

	/**
	 * Y轴向上平移进入动画
	 */
	final void showDateLayout() {
		mDateFloatWindow.setVisibility(View.VISIBLE);
		// Starts 500 pixels below its place and moves up over 500 ms; the visibility is set first
		// so that the animation plays on a shown view.
		TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 500, 0);
		tAnimation.setDuration(500);
		tAnimation.setRepeatCount(0);
		mDateFloatWindow.setAnimation(tAnimation);

	}

	/**
	 * Y轴向下平移移除动画
	 */
	final void hideDateLayout() {
		// Moves down 500 pixels over 500 ms; the view is marked GONE right after the animation is
		// attached.
		TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, 500);
		tAnimation.setDuration(500);
		tAnimation.setRepeatCount(0);
		mDateFloatWindow.setAnimation(tAnimation);
		mDateFloatWindow.setVisibility(View.GONE);
	}

	/**
	 * 显示日历控件
	 */
	final void showDateTimeWheelWidget(String date) {
		// mBeginTimeLayout 必须移除所有自视图否则重复调用 会出现自视图重复添加
		mBeginTimeLayout.removeAllViews();
		// The end host is emptied too, so after this call only the layout chosen by status holds a
		// picker.
		mEndTimeLayout.removeAllViews();
		View view_Date_Picker = LayoutInflater.from(mActivity).inflate(R.layout.timepicker, null);

		// 显示日历控件布局
		ScreenInfo wh = new ScreenInfo(mActivity);

		wheelMain = new WheelMain(view_Date_Picker, hasTime, 1);
		wheelMain.screenheight = wh.getHeight();

		// If the text parses with the yyyy-MM-dd hh:ss pattern, mCalendar is moved to it;
		// otherwise mCalendar keeps its last value, which starts as the current time.
		if (com.widget.time.JudgeDate.isDate(date, "yyyy-MM-dd hh:ss")) {
			try {
				mCalendar.setTime(dateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH);
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);

		// 判断开启时间
		if (hasTime) {// 可以显示
			wheelMain.initDateTimePicker(year, month, day, hour, minute);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		// The callback reads status when a value is picked, not when it is registered, so it
		// writes to whichever label status names at that moment.
		wheelMain.a(new WheelMain.a_2() {
			@Override
			public void wheelCallback(String val) {
				if (StringUtils.isEquals(status, "begin")) {
					mBeginDate.setText(val);
				} else if (StringUtils.isEquals(status, "end")) {
					mEndDate.setText(val);
				}

			}
		});

		// The picker is added under the begin row or the end row; any other status value leaves it
		// detached.
		if (StringUtils.isEquals(status, "begin")) {

			// 加入布局
			mBeginTimeLayout.addView(view_Date_Picker);

		} else if (StringUtils.isEquals(status, "end")) {
			// 加入布局
			mEndTimeLayout.addView(view_Date_Picker);

		}

	}

	/**
	 * Asks the server, for the logged-in user, to set the order's attention flag to the opposite
	 * of its current value, posting to Urls.DOMESTIC. The callback receives both the order and the
	 * clicked view.
	 */
	private void submitAttention(final View view, final OrderItem order) {

		String reqGson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		FlightOrderAttentionRequest request = new FlightOrderAttentionRequest(order.getOrderID(), TdxApp.getInstance()
				.getLoginUsername(), !order.isAttention());
		String an = gson.toJson(request);
		String data = "{\"requestMetaInfo\":" + reqGson + "," + "\"FlightOrderAttentionRequest\":" + an + "}";
		LogUtils.e("request: ", data);

		RequestParams params = new RequestParams();
		try {
			StringEntity entity = new StringEntity(data, "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		HttpUtils httpUtils = new HttpUtils(60000);
		String url = Urls.DOMESTIC;
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new ActivityGuojiOrderSearchClosure15(this, mActivity, order, view));

	}

	boolean needClear = false;
	private TextView mBeginSearch;
}
