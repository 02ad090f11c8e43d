/*
 * Runs a screen where the user searches their orders in one of five modes (order id, PNR, ticket
 * number, passenger name or date range) and browses the results. The mode lives in mSearchType. It
 * is chosen from a popup list and restored from a preference at start, and isDate switches the
 * input area between a text field and a sliding date panel. In that panel the shared status field
 * decides which date label the wheel picker writes. setOrderListQueryValue copies the current
 * mode's input into the reused request object ol. loadGuoneiList then posts ol as JSON,
 * orderItemList feeds SlideAdapter, and tapping a row opens the detail screen with that order's
 * id.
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

/**
 * Also serves as the result list's item click listener, so taps on result rows come back to
 * onItemClick.
 */
public class ActivityGuoneiOrderSearch extends BaseActivity implements AdapterView.OnItemClickListener {

	private ImageView mBack;

	/**
	 * Alias of this, used as the Context inside inner classes and anonymous listeners where this
	 * would mean the listener.
	 */
	Activity mActivity = this;

	/**
	 * Backing data for SlideAdapter; the adapter and onItemClick both index straight into this
	 * list.
	 */
	List<OrderItem> orderItemList = new LinkedList<OrderItem>();
	/**
	 * Popup labels whose indices line up with the SEARCH_* constants 0 to 4.
	 */
	String[] mPopupWindowItems = { "搜订单号", "搜PNR", "搜票号", "搜旅客名", "搜日期" };
	LinearLayout mSearchResult;
	TextView mSearchCount;
	LinearLayout mSearchNone;
	/**
	 * Created on first use in setOrderListQueryValue and then reused across searches, which is why
	 * its filter fields are cleared before each fill.
	 */
	private OrderListQueryCommonRequest ol;
	/**
	 * Either "begin" or "end"; it picks which layout hosts the wheel and which label the wheel
	 * callback writes to, and it is read when the callback fires, not when the wheel is built.
	 */
	String status = "begin";
	/**
	 * Page number kept as a string because it is copied straight into ol.setPage.
	 */
	String currengPage = "1";
	SlideAdapter slideAdapter;
	LinearLayout mDateFloatWindow;

	private ListView mPopDisplay;

	/**
	 * Current search mode, one of the SEARCH_* values; defaults to 0, the order id mode.
	 */
	int mSearchType = 0;
	private final int SEARCH_ORDERID = 0;
	private final int SEARCH_PNR = 1;
	private final int SEARCH_TICKETNO = 2;
	private final int SEARCH_PASSENGER = 3;
	private final int SEARCH_DATE = 4;

	TextView mSearchVal;
	EditText mSearchInput;
	private LinearLayout mBeginDateLayout;
	private LinearLayout mEndDateLayout;

	/** View */
	private SlideView mLastSlideViewWithStatusOn;
	private TextView mBeginSearch;
	private Button mDateSure;
	TextSwitcher mTopText;
	private LinearLayout mTopLayout;
	private View mPopView;
	PopupWindow mPopupWindow;
	private WheelMain wheelMain;
	private LinearLayout mBeginTimeLayout;
	private LinearLayout mEndTimeLayout;
	PullToRefreshListView mPullRefreshListView;
	TextView mBeginDate;
	TextView mEndDate;
	Calendar mCalendar = Calendar.getInstance();
	/**
	 * Pattern used both for the JudgeDate check and for parsing in showDateTimeWheelWidget, so
	 * only strings of this shape reach mCalendar.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
	/**
	 * Display format of the two date labels; setOrderListQueryValue turns it back into
	 * dash-separated form by stripping the 年, 月 and 日 characters.
	 */
	DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
	/**
	 * Fixed when the activity is built; both labels start from it and each wheel opening is handed
	 * it.
	 */
	Date date = new Date();
	/**
	 * Kept false here, so the wheel uses the three-argument date-only init and no hour or minute
	 * columns.
	 */
	private boolean hasTime = false;
	int totalPage;

	/**
	 * Builds the instance with the plain constructor; args is not read.
	 */
	public static ActivityGuoneiOrderSearch newInstance(Bundle args) {
		ActivityGuoneiOrderSearch af = new ActivityGuoneiOrderSearch();
		return af;
	}

	boolean needClear = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded early because the TextSwitcher below uses them for its fade in and out when the
		// mode label changes.
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		setContentView(R.layout.activity_guonei_order_search);

		// A stored -1 leaves the default mode 0; any other stored value becomes the mode that
		// isDate applies at the end of onCreate.
		if (PreferencesUtils.getInt(mActivity, "guoneiposition") != -1) {
			mSearchType = PreferencesUtils.getInt(mActivity, "guoneiposition");
		}
		mBack = (ImageView) findViewById(R.id.back);
		mSearchResult = (LinearLayout) findViewById(R.id.search_result);
		mSearchCount = (TextView) findViewById(R.id.search_count);
		mSearchNone = (LinearLayout) findViewById(R.id.search_none);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		/***
		 * init time wheel view
		 */
		mBeginTimeLayout = (LinearLayout) findViewById(R.id.begin_time_layout);
		mEndTimeLayout = (LinearLayout) findViewById(R.id.end_time_layout);

		/** Search order listener */
		mBeginSearch = (TextView) findViewById(R.id.begin_search);
		// Click handlers live in separate ActivityGuoneiOrderSearchClosure classes built with this
		// activity, which lets them reach its package-visible fields.
		mBeginSearch.setOnClickListener(new ActivityGuoneiOrderSearchClosure2(this));

		/** Date screen */
		mSearchVal = (TextView) findViewById(R.id.search_val);
		mSearchVal.setOnClickListener(new ActivityGuoneiOrderSearchClosure3(this));
		mSearchInput = (EditText) findViewById(R.id.search_input);
		mTopLayout = (LinearLayout) findViewById(R.id.search_option_ly);
		mTopLayout.setOnClickListener(new ActivityGuoneiOrderSearchClosure4(this));

		mDateSure = (Button) findViewById(R.id.date_sure);
		mDateSure.setOnClickListener(new ActivityGuoneiOrderSearchClosure5(this));
		mTopText = (TextSwitcher) findViewById(R.id.search_option);
		mTopText.setFactory(new ActivityGuoneiOrderSearchClosure6(this));

		mTopText.setInAnimation(in);
		mTopText.setOutAnimation(out);

		// The popup content is inflated once here; initPopupWindow attaches a fresh adapter to it
		// on every call.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search, null);
		mPopDisplay = (ListView) mPopView.findViewById(R.id.home_popupwindow_display);
		mPopDisplay.setOnItemClickListener(new ActivityGuoneiOrderSearchClosure7(this));

		mSearchInput.addTextChangedListener(new ActivityGuoneiOrderSearchClosure8(this));


		mDateFloatWindow = (LinearLayout) findViewById(R.id.date_float_window);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		slideAdapter = new SlideAdapter();

		mPullRefreshListView.setOnRefreshListener(new ActivityGuoneiOrderSearchClosure9(this));

		ListView refreshableView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(refreshableView);
		refreshableView.setAdapter(slideAdapter);
		// Any change in scroll state slides the date panel away if it is open; onScroll does
		// nothing.
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
					hideDateLayout();
				}
			}

		});
		refreshableView.setOnItemClickListener(this);

		/***
		 * Float date window
		 */
		mBeginDate = (TextView) findViewById(R.id.b_date);
		// Both labels start at the same day, so a date search with no edits covers one day.
		mBeginDate.setText(format.format(date));
		mEndDate = (TextView) findViewById(R.id.e_date);
		mEndDate.setText(format.format(date));
		mBeginDateLayout = (LinearLayout) findViewById(R.id.begin_date_layout);
		mEndDateLayout = (LinearLayout) findViewById(R.id.end_date_layout);
		mBeginDateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// status must be set before showDateTimeWheelWidget, because that method reads it
				// to choose the host layout.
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
		// Applies the restored mode to the input area, either showing the date panel or showing
		// the text field and keyboard.
		isDate();
	}

	/**
	 * Returns false only when s parses to a strictly later instant than e; equal dates return
	 * true, and a parse failure on either string also falls through to true. For example, s of the
	 * 5th and e of the 3rd of the same month gives false.
	 */
	final boolean compareDate(String s, String e) {

		SimpleDateFormat formater = new SimpleDateFormat("yyyy年MM月dd日");

		try {
			Date beginDate = formater.parse(s);
			Date endDate = formater.parse(e);
			if (beginDate.getTime() > endDate.getTime()) {
				return false;
			} else if (beginDate.getTime() < endDate.getTime()) {
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return true;
	}

	@SuppressWarnings("all")
	final void showDateTimeWheelWidget(String date) {
		// Both hosts are cleared so that only one wheel is ever on screen, under whichever field
		// was tapped last.
		mBeginTimeLayout.removeAllViews();
		mEndTimeLayout.removeAllViews();

		/**
		 * inflate layout
		 */
		View v = LayoutInflater.from(mActivity).inflate(R.layout.timepicker, null);

		/*** 顶部的日期时间 */
		ScreenInfo helper = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(v, hasTime, 1);
		wheelMain.screenheight = helper.getHeight();

		// When the string does not match the pattern, mCalendar keeps its previous time, which is
		// the creation moment on first use, and the wheel opens there.
		if (com.widget.time.JudgeDate.isDate(date, "yyyy-MM-dd hh:ss")) {
			try {
				mCalendar.setTime(dateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// init curent systenm time
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH);
		int day = mCalendar.get(Calendar.DATE);
		int h = mCalendar.get(Calendar.HOUR_OF_DAY);
		int m = mCalendar.get(Calendar.MINUTE);
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, h, m);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		wheelMain.a(new WheelMain.a_2() {

			@Override
			public void wheelCallback(String time) {
				if (StringUtils.isEquals(status, "begin")) {
					mBeginDate.setText(time);
				} else if (StringUtils.isEquals(status, "end")) {
					mEndDate.setText(time);
				}
			}
		});

        /*
         * add to layout according to the status is begin or end
		 */
		if (StringUtils.isEquals(status, "begin")) {
			mBeginTimeLayout.addView(v);
		} else if (StringUtils.isEquals(status, "end")) {
			mEndTimeLayout.addView(v);
		}
	}

	/**
	 * Builds the body by string concatenation as
	 * {"requestMetaInfo":…,"OrderListQueryCommonRequest":…}; ol is serialized as it stands, so it
	 * reflects the last setOrderListQueryValue call.
	 */
	final void loadGuoneiList() {

		String mTmpResult = "{\"requestMetaInfo\":" + gson.toJson(TdxApp.getInstance().getRequestMetaInfo())
				+ ",\"OrderListQueryCommonRequest\":" + gson.toJson(ol) + "}";

		LogUtils.e("请求参数：", mTmpResult);
		RequestParams rp = new RequestParams();

		try {
			// If the UTF-8 entity cannot be built, the exception is only printed and the request
			// is still sent without that body.
			rp.setBodyEntity(new StringEntity(mTmpResult, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// xUtils HttpUtils takes its timeout in milliseconds, so this is 60 seconds.
		HttpUtils uh = new HttpUtils(60000);
		uh.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, rp,
				new ActivityGuoneiOrderSearchClosure14(this, mActivity));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 maps the clicked list row onto orderItemList, so row 1 reads element 0.
		String orderId = orderItemList.get(position - 1).getOrderID();

		Bundle mBundle = new Bundle();
		mBundle.putString("orderId", orderId);
		CommonUtils.openActivity(mActivity, ActivityGuoneiOrderDetail.class, mBundle);
	}

	/**
	 * Clears all six filter fields so a reused ol sends only the current mode's value; without
	 * this, a PNR from an earlier search would ride along with a later passenger search.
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
	 * Order matters: page and login name are set first, the filters are then cleared, and exactly
	 * one mode's fields are filled. For example, mode 1 with input "ABC" leaves pnr "ABC" and the
	 * other filters null; empty input is sent as an empty string.
	 */
	final void setOrderListQueryValue() {
		if (ol == null) {
			ol = new OrderListQueryCommonRequest();
		}
		ol.setPage(currengPage);
		ol.setLoginUserName(TdxApp.getInstance().getLoginUsername());

		resetOrderListQueryValue();
		String paramsValue = mSearchInput.getText().toString();
		switch (mSearchType) {
			case SEARCH_ORDERID:
				ol.setOrderID(paramsValue);
				break;
			case SEARCH_PNR:
				ol.setPnr(paramsValue);
				break;
			case SEARCH_TICKETNO:
				ol.setTicketNo(paramsValue);
				break;
			case SEARCH_PASSENGER:
				ol.setPassengerName(paramsValue);
				break;
			case SEARCH_DATE:
				String beginDate = mBeginDate.getText().toString();
				// A label of the form Y年M月D日 becomes Y-M-D: 年 and 月 become dashes and 日 is
				// removed.
				beginDate = beginDate.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");

				String endDate = mEndDate.getText().toString();
				endDate = endDate.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");

				ol.setOrderStartDay(beginDate);
				ol.setOrderEndDay(endDate);
				break;
		}

	}

	/**
	 * Caches the row's views; it searches the SlideView, which holds the inflated item layout
	 * through setContentView.
	 */
	private static class ViewHolder {
		public TextView trip;
		public TextView airlineCompanyName;
		public TextView chenkeName;
		public TextView flightNo;
		public TextView chenkeCount;
		public TextView cabinCode;
		public TextView startDayTime;
		public ImageView imgWangfan;
		public PriceTextView priceTextView;
		public Button statusBtn;

		ViewHolder(View view) {
			trip = (TextView) view.findViewById(R.id.trip);
			airlineCompanyName = (TextView) view.findViewById(R.id.plane_name);
			chenkeName = (TextView) view.findViewById(R.id.chenke_name);
			flightNo = (TextView) view.findViewById(R.id.plane_flightno);
			chenkeCount = (TextView) view.findViewById(R.id.chenke_count);
			cabinCode = (TextView) view.findViewById(R.id.plane_type);
			startDayTime = (TextView) view.findViewById(R.id.startdaytime);
			imgWangfan = (ImageView) view.findViewById(R.id.wangfan);
			priceTextView = (PriceTextView) view.findViewById(R.id.price_view);
			statusBtn = (Button) view.findViewById(R.id.status_btn);
		}
	}

	class SlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public SlideAdapter() {
			super();

			mInflater = mActivity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			// Reports 0 for a null list; getItem and getView still index it directly.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The cast holds because every row this adapter returns is a SlideView, so recycled
			// views are SlideViews too.
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder;
			if (slideView == null) {

				View itemView = mInflater.inflate(R.layout.item_guonei, null);

				slideView = new SlideView(mActivity);
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);

				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			OrderItem item = orderItemList.get(position);
			String trip = item.getTrip();
			holder.airlineCompanyName.setText(item.getAirlineCompanyName());
			// Comma-separated names are shown space-separated, so "A,B" displays as "A B".
			holder.chenkeName.setText(item.getPassengerName().replaceAll(",", " "));
			holder.flightNo.setText(item.getFlightNo());
			holder.chenkeCount.setText("共" + item.getPassengerNum() + "人");
			holder.cabinCode.setText("舱位" + item.getCabinCode());
			holder.startDayTime.setText(item.getStartDay() + " " + item.getStartTime());
			// A ↔ in the trip marks a round trip and shows the return-trip icon; both arrow kinds
			// are then replaced by " - " for display.
			if (trip.contains("↔")) {
				holder.imgWangfan.setVisibility(View.VISIBLE);
			} else {
				holder.imgWangfan.setVisibility(View.GONE);
			}

			holder.trip.setText(trip.replaceAll("↔", " - ").replaceAll("→", " - "));

			String amount = item.getAmount();

			holder.priceTextView.showPrice("￥" + amount);

			String status = item.getStatus();
			// Matching is a substring test on the joined string: statuses in the first group get
			// red text on status_bg2, those in the second get grey text on a transparent
			// background, and any other status gets orange text on status_bg3.
			if ("审核退回|出票退回|未支付".contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#fd583a"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg2);
			} else if ("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保"
					.contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
				holder.statusBtn.setBackgroundColor(Color.TRANSPARENT);
			} else {
				holder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg3);
			}
			holder.statusBtn.setText(status);
			return slideView;
		}

	}

	/**
	 * Lists the five mode labels; its nested ViewHolder is separate from the outer row ViewHolder.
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
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search_item, null);
				holder = new ViewHolder();

				holder.name = (TextView) convertView.findViewById(R.id.popupwindow_search_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(mPopupWindowItems[position]);
			return convertView;
		}

		class ViewHolder {
			TextView name;
		}
	}

	/**
	 * Date mode shows the tappable value and the date panel; every other mode shows the text field
	 * and asks ShowKeyUtil to raise the keyboard.
	 */
	@SuppressWarnings("static-access")
	final void isDate() {

		if (mSearchType == SEARCH_DATE) {
			mSearchVal.setVisibility(View.VISIBLE);
			mSearchInput.setVisibility(View.GONE);
			// The visibility checks keep the slide animation from replaying when the panel is
			// already in the wanted state.
			if (mDateFloatWindow.getVisibility() == View.GONE) {
				showDateLayout();
			}
		} else {
			mSearchVal.setVisibility(View.GONE);
			mSearchInput.setVisibility(View.VISIBLE);
			if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
				hideDateLayout();
			}
			ShowKeyUtil s = new ShowKeyUtil();
			s.showKey(mActivity);
		}
	}

	/**
	 * Works as a toggle, dismissing if shown and otherwise dropping below mTopLayout. The window
	 * is built once, at twice mTopLayout's current width, so the first call must come after layout
	 * or the width is 0.
	 */
	final void initPopupWindow() {

		PopupWindowAdapter adapter = new PopupWindowAdapter();
		mPopDisplay.setAdapter(adapter);
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mPopView, mTopLayout.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			// Offset 10 pixels below the anchor.
			mPopupWindow.showAsDropDown(mTopLayout, 0, 10);
		}
	}

	/**
	 * Visibility is set first so the 500 ms slide up from 500 pixels below is seen.
	 */
	final void showDateLayout() {
		mDateFloatWindow.setVisibility(View.VISIBLE);
		TranslateAnimation trans = new TranslateAnimation(0, 0, 500, 0);

		trans.setDuration(500);
		trans.setRepeatCount(0);
		mDateFloatWindow.setAnimation(trans);
	}

	/**
	 * The slide-down animation is attached and the panel is set to GONE right away, in that order.
	 */
	final void hideDateLayout() {

		TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 500);

		trans.setDuration(500);
		trans.setRepeatCount(0);
		mDateFloatWindow.setAnimation(trans);
		mDateFloatWindow.setVisibility(View.GONE);
	}

}
