/*
 * Shows a paged list of recharge records fetched by POST, and lets the user narrow it by a date
 * range under one of two query types: recharge date or review date. onCreate wires the back
 * button, the two tab panels and the pull-to-refresh list, then issues the first load. Tapping a
 * tab opens a date popup through setCurrentLayout and queryDate, and its confirm button stores the
 * range in mBegin and mEnd and reloads from page one. loadRecharge sends the page number, page
 * size, range and query type, and its callback fills appRechargeItems, the list MyAdapter
 * displays. The fields needClear and currengPage decide whether a response replaces the list or
 * extends it.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import com.solvarex.tdx.entity.recharge.AppRechargeItem;
import com.solvarex.tdx.entity.recharge.AppRechargeQueryRequest;
import com.solvarex.tdx.entity.recharge.AppRechargeQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.hotel.PopupManger;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SplitMoney;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.PriceTextView;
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
 * 充值记录
 * 
 */
public class ActivityRecharge extends BaseActivity {

	/**
	 * Used as the context for popups, inflaters, toasts and request callbacks, including inside
	 * anonymous listeners, where this would refer to the listener.
	 */
	FragmentActivity	mActivity = this;
	// arrayList
	List<AppRechargeItem>	appRechargeItems = new ArrayList<AppRechargeItem>();

	private ImageView		mImgBack;								// 返回按钮
	ImageView				mImgChongzhi, mImgShenhe;				// 充值日期和审核日期面板上面那个向上向下的图标
	TextView				mTvChongzhi, mTvShenhe;					// 充值点击和审核点击面板上面的文本
	private LinearLayout	mLayoutChongzhi, mLayoutShenhe;			// 充值点击和审核点击面板整体
	/**
	 * Both pull directions call loadRecharge, and the success, parse-error and failure callbacks
	 * each call onRefreshComplete so the indicator stops.
	 */
	PullToRefreshListView	mlvRecharge;
	/**
	 * Last decoded response; only its recharge list is read here.
	 */
	AppRechargeQueryResponse mQueryResponse;

	/**
	 * mCalendar1 is moved back one month before any popup opens, so the default range in the date
	 * panel runs from one month ago to now. The adapter is bound before the first loadRecharge, so
	 * the callback's notifyDataSetChanged has an adapter to notify.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
		mCalendar1.add(Calendar.MONTH, -1);

		// 返回按钮
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 充值日期
		mImgChongzhi = (ImageView) findViewById(R.id.img_chongzhi);
		mImgShenhe = (ImageView) findViewById(R.id.img_shenhe);
		// 日期查询选项面板文本
		mTvChongzhi = (TextView) findViewById(R.id.tv_chongzhi);
		mTvShenhe = (TextView) findViewById(R.id.tv_shenhe);
		// 日期查询选项总面板
		mLayoutChongzhi = (LinearLayout) findViewById(R.id.query_chongzhi);
		mLayoutChongzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap on the open recharge-date tab closes the popup and restores the tab
				// styles. Opening it clears the review-date flag, so at most one panel counts as
				// shown.
				if (!isPopupChongzhiViewShow) {
					// 首先把日期样式重置
					mQueryType = "充值日期";
					resetTab();
					mTvChongzhi.setTextColor(getResources().getColor(
							R.color.blue_new));
					mImgChongzhi.setBackgroundResource(R.drawable.chongzhiriqiselect);
					mPopupCongzhiView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_time);
					queryDate(mPopupCongzhiView);
					isPopupChongzhiViewShow = true;
					isPopupShenheViewShow = false;
				} else {
					mPopupManager.closePopupWindow(mPopupContainer);
					// 首先把样式重置
					resetTab();
					isPopupChongzhiViewShow = false;
					isPopupShenheViewShow = false;
				}
			}
		});
		mLayoutShenhe = (LinearLayout) findViewById(R.id.query_shenhe);
		mLayoutShenhe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle as the recharge-date tab, with the roles of the two flags swapped.
				if (!isPopupShenheViewShow) {
					// 首先把日期样式重置
					mQueryType = "审核日期";
					resetTab();
					mTvShenhe.setTextColor(getResources().getColor(
							R.color.blue_new));
					mImgShenhe.setBackgroundResource(R.drawable.shenheriqiselect);
					// 接下来显示出来想要显示的面板
					mPopupShenheView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_time);
					queryDate(mPopupShenheView);
					isPopupChongzhiViewShow = false;
					isPopupShenheViewShow = true;
				} else {
					mPopupManager.closePopupWindow(mPopupContainer);
					// 首先把样式重置
					resetTab();
					isPopupChongzhiViewShow = false;
					isPopupShenheViewShow = false;
				}
			}
		});
		// listview的加载和刷新
		mlvRecharge = (PullToRefreshListView) findViewById(R.id.lv_rechagre);
		mlvRecharge.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull down restarts at page 1 and empties the list at once, so old rows vanish
				// before the response arrives. needClear makes the callback clear the list again.
				needClear = true;
				currengPage = "1";
				// 下拉刷新，将数组清空
				if (appRechargeItems != null) {
					appRechargeItems.clear();
					myAdapter.notifyDataSetChanged();
				}
				loadRecharge();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				needClear = false;
				// Pull up requests the next page, for example "1" becomes "2". needClear set to
				// false makes the callback append that page to the existing rows.
				int page = Integer.parseInt(currengPage);
				currengPage = Integer.toString(page + 1);
				loadRecharge();
			}
		});
		ListView mListView = mlvRecharge.getRefreshableView();
		registerForContextMenu(mListView);
		myAdapter = new MyAdapter(mActivity, appRechargeItems);
		mListView.setAdapter(myAdapter);
		loadRecharge();
	}

	/**
	 * Names the label the wheel callback writes to, "begin" or "end". It is set by the date row
	 * tapped just before showDateTimeWheelWidget.
	 */
	String status = "begin";

	// 动态面板的容器
	LinearLayout				mPopupContainer;
	/**
	 * Created on the first setCurrentLayout call and reused after that. closePopupWindow is only
	 * reached after a popup has been opened through it.
	 */
	PopupManger					mPopupManager;
	// 日期窗口是否打开
	boolean						isPopupChongzhiViewShow, isPopupShenheViewShow;
	// 打开面板后显示的两种view
	LinearLayout				mPopupCongzhiView, mPopupShenheView;

	/**
	 * 点击充值或审核时弹出动态面板
	 * 
	 * @param layoutId
	 *            所需面板的id
	 * @return LinearLayout所需面板
	 */
	final View setCurrentLayout(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		// The close listener is set again on each open. When PopupManger reports a close, it
		// restores the tab styles and clears both flags, so the next tap opens a panel instead of
		// closing one.
		mPopupManager.setOnPopupClose(new PopupManger.OnPopupClose() {
			@Override
			public void onPopupClose() {
				resetTab();
				isPopupChongzhiViewShow = false;
				isPopupShenheViewShow = false;
			}
		});
		return mPopupManager.showPopupWindow(mPopupContainer, layoutId);
	}

	// 面板中用的日期LinearLayout
	private LinearLayout			mDateFloatWindow;
	TextView						mBeginDate, mEndDate;
	private LinearLayout			mBeginDateLayout, mEndDateLayout, mBeginTimeLayout, mEndTimeLayout;
	private WheelMain					wheelMain;// 日期选择wheel
	private Button					mDateSure;
	/**
	 * mCalendar1 is the range start and mCalendar2 the end; both start at the current time.
	 */
	Calendar						mCalendar1	= Calendar.getInstance();
	Calendar						mCalendar2	= Calendar.getInstance();
	/**
	 * Formats the labels the user sees; the confirm handler turns that text into the yyyy-MM-dd
	 * form sent with the request.
	 */
	SimpleDateFormat				sdf			= new SimpleDateFormat("yyyy年MM月dd日");
	DateFormat						dateFormat	= new SimpleDateFormat("yyyy-MM-dd hh:ss");
	/**
	 * Nothing in this class sets hasTime, so the wheel is built with year, month and day only.
	 */
	private boolean					hasTime		= false;

	/**
	 * Range sent with each request. Both stay null until the user confirms a range in the popup,
	 * so the first loads carry the initial null values.
	 */
	String mBegin = null;
	String mEnd = null;

	/**
	 * 输入日期查询充值记录
	 * 
	 * @param layout
	 */
	final void queryDate(LinearLayout layout) {
		// 日期面板
		mDateFloatWindow = (LinearLayout) layout.findViewById(R.id.date_float_window);
		// 面板中的确认按钮
		mDateSure = (Button) layout.findViewById(R.id.date_sure);
		// Confirm clears only the flag for the current query type, then resets the tab styles and
		// closes the popup. It converts the label text from the yyyy年MM月dd日 form to yyyy-MM-dd by
		// turning 年 and 月 into hyphens and dropping 日. It then reloads from page 1 with the list
		// cleared.
		mDateSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isEquals("充值日期", mQueryType)) {
					isPopupChongzhiViewShow = false;
				} else if (StringUtils.isEquals("审核日期", mQueryType)) {
					isPopupShenheViewShow = false;
				}
				resetTab();
				mPopupManager.closePopupWindow(mPopupContainer);
				mBegin = mBeginDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
				mEnd = mEndDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
				needClear = true;
				currengPage = "1";
				loadRecharge();
			}
		});
		// 日期面板中的时间选择面板
		mBeginTimeLayout = (LinearLayout) layout.findViewById(R.id.begin_time_layout);
		mEndTimeLayout = (LinearLayout) layout.findViewById(R.id.end_time_layout);
		// 日期面板中的日期显示
		mBeginDate = (TextView) layout.findViewById(R.id.b_date);
		// Each time a panel opens, the labels start from the calendars' values in the sdf form.
		mBeginDate.setText(sdf.format(mCalendar1.getTime()));
		mEndDate = (TextView) layout.findViewById(R.id.e_date);
		mEndDate.setText(sdf.format(mCalendar2.getTime()));
		// 分别显示日期和时间的面板
		mBeginDateLayout = (LinearLayout) layout.findViewById(R.id.begin_date_layout);
		mEndDateLayout = (LinearLayout) layout.findViewById(R.id.end_date_layout);
		// The begin and end rows share one wheel builder; status records which label the wheel
		// will update.
		mBeginDateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				status = "begin";
				// 弹出时间控件
				String date = sdf.format(mCalendar1.getTime());
				showDateTimeWheelWidget(date, mCalendar1);
			}
		});

		mEndDateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				status = "end";
				// 弹出时间控件
				String date = sdf.format(mCalendar2.getTime());
				showDateTimeWheelWidget(date, mCalendar2);
			}
		});
	}

	/**
	 * 显示日期时间控件
	 * 
	 * @param date
	 *            初始化日期识别的日期字符串
	 * @param wheelCalendar
	 *            初始化控件的Calendar对象
	 */
	final void showDateTimeWheelWidget(String date, Calendar wheelCalendar) {
		// Both holders are emptied first, so only one wheel is on screen, in the holder chosen by
		// status.
		mBeginTimeLayout.removeAllViews();
		mEndTimeLayout.removeAllViews();
		View timepickerview = LayoutInflater.from(mActivity).inflate(R.layout.timepicker, null);
		ScreenInfo timePicker = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(timepickerview, hasTime, 1);
		wheelMain.screenheight = timePicker.getHeight();
		// The calendar is overwritten only when date passes the JudgeDate check for the dateFormat
		// pattern; otherwise the wheel starts from the calendar's current value. A parse failure
		// is printed and leaves the calendar unchanged.
		if (com.widget.time.JudgeDate.isDate(date, "yyyy-MM-dd hh:ss")) {
			try {
				wheelCalendar.setTime(dateFormat.parse(date)); // 解析
																// 初始化日期
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// MONTH is zero-based, as Calendar returns it, and is passed on unchanged. Hour and minute
		// are used only on the hasTime branch.
		int year = wheelCalendar.get(Calendar.YEAR);
		int month = wheelCalendar.get(Calendar.MONTH);
		int day = wheelCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = wheelCalendar.get(Calendar.HOUR_OF_DAY);
		int min = wheelCalendar.get(Calendar.MINUTE);

		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		// The wheelCallback given here writes each string it receives into the begin or end label.
		// status is checked when the callback runs, not when the wheel is built.
		wheelMain.a(new WheelMain.a_2() {
			@Override
			public void wheelCallback(String string) {
				// 日期选择控件回调日期选择
				if (StringUtils.isEquals(status, "begin")) {
					mBeginDate.setText(string);
				} else if (StringUtils.isEquals(status, "end")) {
					mEndDate.setText(string);
				}
			}
		});
		if (StringUtils.isEquals(status, "begin")) {
			mBeginTimeLayout.addView(timepickerview);
		} else if (StringUtils.isEquals(status, "end")) {
			mEndTimeLayout.addView(timepickerview);
		}
	}

	// 充值记录面板上面文字重置
	final void resetTab() {
		// Returns both tab texts and icons to their unselected look. Callers then apply the
		// selected look to one tab.
		mTvChongzhi.setTextColor(getResources().getColor(R.color.name_bg));
		mTvShenhe.setTextColor(getResources().getColor(R.color.name_bg));
		mImgChongzhi.setBackgroundResource(R.drawable.chongzhiriqi);
		mImgShenhe.setBackgroundResource(R.drawable.shenheriqi);
	}

	/* 0 不过滤 1 只保留有充值日期的记录 2 只保留有审核日期的记录 */
	static int		state	= 0;
	MyAdapter		myAdapter;
	/**
	 * When true, the next successful response replaces appRechargeItems; when false, it appends to
	 * it.
	 */
	boolean			needClear		= true;
	/**
	 * Page number held as text and passed as is into AppRechargeQueryRequest; pull-up parses it
	 * and adds one.
	 */
	String			currengPage		= "1";
	/**
	 * Sent as the query type. It is set by the tab opened last and starts as the recharge-date
	 * type.
	 */
	String mQueryType = "充值日期";

	/**
	 * 加载充值记录
	 */
	final void loadRecharge() {
		// The body is built by hand as {"requestMetaInfo": …, "AppRechargeQueryRequest": …}, with
		// each part serialised by gson. It asks for page currengPage with a page size of 10.
		String temp = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppRechargeQueryRequest mQueryRequest = new AppRechargeQueryRequest(currengPage, "10", mBegin, mEnd, mQueryType);
		String query = gson.toJson(mQueryRequest);
		query = "{\"requestMetaInfo\":" + temp + ",\"AppRechargeQueryRequest\":" + query + "}";
		LogUtils.e("充值记录请求：", query);
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(query, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils http = new HttpUtils(60000);

		// The response must hold an AppRechargeQueryResponse key. A missing key or malformed JSON
		// raises JSONException before the list is touched, which stops the indicator and shows a
		// load-failed toast.
		http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject date = new JSONObject(responseInfo.result);
					String responseJson = date.get("AppRechargeQueryResponse").toString();
					mQueryResponse = gson.fromJson(responseJson, AppRechargeQueryResponse.class);
					List<AppRechargeItem> queyArr = mQueryResponse.getRechargeList();
					// Clearing happens before the empty check. An empty first page leaves an empty
					// list plus a no-record toast, while an empty later page keeps the existing
					// rows.
					if (needClear) {
						appRechargeItems.clear();
					}
					if (null == queyArr || queyArr.size() <= 0) {
						ToastUtils.show(mActivity, getString(R.string.no_record));
					} else {
						// With state 0 the whole page is appended. State 1 keeps only items with a
						// recharge day and state 2 only items with a verify date, so a filtered
						// page can add fewer than 10 rows.
						if (state != 0) {
							for (int i = 0; i < queyArr.size(); i++) {
								AppRechargeItem item = queyArr.get(i);
								if (state == 1) {
									if (!StringUtils.isEmpty(item.getRechargeDay())) {
										appRechargeItems.add(queyArr.get(i));
									}
								} else if (state == 2) {
									if (!StringUtils.isEmpty(item.getVerifyDate())) {
										appRechargeItems.add(queyArr.get(i));
									}
								}
							}
						} else {
							appRechargeItems.addAll(queyArr);
						}
					}
					myAdapter.notifyDataSetChanged();
					mlvRecharge.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					mlvRecharge.onRefreshComplete();
					ToastUtils.show(mActivity, "加载失败");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// On HTTP failure the list is left as it was; only the refresh indicator is
				// stopped.
				super.onFailure(error, msg);
				mlvRecharge.onRefreshComplete();
			}
		});
	}

	/**
	 * Row adapter built on appRechargeItems, the same list object that loadRecharge fills.
	 */
	public class MyAdapter extends BaseListAdapter<AppRechargeItem> {
		public MyAdapter(Context context, List<AppRechargeItem> data) {
			super(context, data);
		}

		/**
		 * A recycled row keeps its holder in its tag. So every optional section has its visibility
		 * set on each call, without relying on the inflated default.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_recharge, null);
				mHolder.summary = (LinearLayout) convertView.findViewById(R.id.summary);
				mHolder.phSummary = (LinearLayout) convertView.findViewById(R.id.ph_summary);
				mHolder.bizSummary = (LinearLayout) convertView.findViewById(R.id.biz_summary);
				mHolder.tvStyle = (TextView) convertView.findViewById(R.id.tv_style);
				mHolder.tvJine = (PriceTextView) convertView.findViewById(R.id.tv_jine);
				mHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
				mHolder.tvChongzhiDate = (TextView) convertView.findViewById(R.id.tv_chongzhi_date);
				mHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
				mHolder.tvPayer = (TextView) convertView.findViewById(R.id.payer);
				mHolder.tvPh = (TextView) convertView.findViewById(R.id.tv_ph);
				mHolder.tvBiz = (TextView) convertView.findViewById(R.id.tv_biz);
				mHolder.chongzhi = (LinearLayout) convertView.findViewById(R.id.chongzhi);
				mHolder.shenhe = (LinearLayout) convertView.findViewById(R.id.shenhe);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			AppRechargeItem recharge = appRechargeItems.get(position);// 取得item对象

			mHolder.tvStyle.setText(recharge.getPayType());
			mHolder.tvJine.showPrice(SplitMoney.getMoney(CommonUtils.getDecimal(recharge.getAmount()), 3));
			String verifyDate = recharge.getVerifyDate();
			// The review-date and recharge-date rows are hidden when their value is empty.
			if (StringUtils.isEmpty(verifyDate)) {
				mHolder.shenhe.setVisibility(View.GONE);
			} else {
				mHolder.shenhe.setVisibility(View.VISIBLE);
				mHolder.tvDate.setText(verifyDate);
			}
			String rechargeDay = recharge.getRechargeDay();
			if (StringUtils.isEmpty(rechargeDay)) {
				mHolder.chongzhi.setVisibility(View.GONE);
			} else {
				mHolder.chongzhi.setVisibility(View.VISIBLE);
				mHolder.tvChongzhiDate.setText(rechargeDay);
			}
			mHolder.tvState.setText(recharge.getRechargeStatus());
			mHolder.tvPayer.setText(recharge.getPayer());
			String phSummary = recharge.getPhSummary();
			String bizSummary = recharge.getBizSummary();
			// A value of "-" counts as empty. If both summaries are present, the block and both
			// rows are shown. If only biz is present, the block is shown with the ph row hidden.
			// If neither is present, the whole block is hidden.
			if (!StringUtils.isEmpty(phSummary) && !StringUtils.isEquals("-", phSummary)) {
				mHolder.summary.setVisibility(View.VISIBLE);
				mHolder.phSummary.setVisibility(View.VISIBLE);
				mHolder.tvPh.setText(phSummary);
				if (!StringUtils.isEmpty(bizSummary) && !StringUtils.isEquals("-", bizSummary)) {
					mHolder.bizSummary.setVisibility(View.VISIBLE);
					mHolder.tvBiz.setText(bizSummary);
				} else {
					mHolder.bizSummary.setVisibility(View.GONE);
				}
			} else if (!StringUtils.isEmpty(bizSummary) && !StringUtils.isEquals("-", bizSummary)) {
				mHolder.summary.setVisibility(View.VISIBLE);
				mHolder.bizSummary.setVisibility(View.VISIBLE);
				mHolder.tvBiz.setText(bizSummary);
				mHolder.phSummary.setVisibility(View.GONE);
			} else {
				mHolder.summary.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * 用于listview中ViewHolder单元的初始化
	 */
	public static class ViewHolder {
		/**
		 * Caches the row's subviews so getView skips findViewById on recycled rows.
		 */
		LinearLayout	summary, chongzhi, shenhe, phSummary, bizSummary;
		TextView 		tvStyle, tvDate, tvState, tvChongzhiDate, tvPayer, tvPh, tvBiz;
		PriceTextView	tvJine;
	}
}
