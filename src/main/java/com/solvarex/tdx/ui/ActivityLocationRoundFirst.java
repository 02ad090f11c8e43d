/*
 * Shows the outbound leg of a round-trip flight search. It reads cities, city codes and both dates
 * from the launching intent and posts one search request carrying both legs. On success it splits
 * the response into outbound and return flight lists, keeps unfiltered copies, builds
 * FlightInfoAdapter and wires the FlightSelector bar. The selector callbacks sort or filter
 * flightScheduledList in place through SelectorPopUtil, and the adapter's getView reads that same
 * field, so every change shows up when the adapter is notified. getAppFsFlightScheduledSecond
 * picks the return flights that pair with an outbound row.
 */
package com.solvarex.tdx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.pricesearch.AppFlightSearchRequest;
import com.solvarex.tdx.entity.pricesearch.AppFlightSearchResponse;
import com.solvarex.tdx.entity.pricesearch.AppFlightSegmentResult;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightRange;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.pricesearch.AppFsPolicy;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SelectorPopUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.widget.FlightSelector;
import com.solvarex.tdx.widget.PriceTextView;
import com.widget.time.quick.QuickReturnViewType;
import com.widget.time.quick.QuickReturnListViewOnScrollListener;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 往返程详情（去程）
 */
@SuppressLint("NewApi") public class ActivityLocationRoundFirst extends BaseActivity {

	private ImageView mBack;
	private RelativeLayout mLayoutLogin;
	private TextView mTvLogin;
	/**
	 * Replaced by a new instance on each successful load, which also discards its per-position row
	 * cache; the selector callbacks read this field at call time, so they always reach the current
	 * adapter.
	 */
	FlightInfoAdapter mAdapter;
	/** 当前的activity **/
	Activity mActivity = this;
	/** 无数据的显示 **/
	TextView noMessage;
	/** 出发-到达城市的标题 **/
	private TextView mLocationFirst;
	/** 出发的日期 **/
	private TextView mLocationFirstDate;
	/** 出发城市的名_起点 **/
	private String mLocationFrom;
	/** 达到城市的名_终点 **/
	private String mLocationTo;
	/** 出发的时间 **/
	String mStartDay;
	/** 返程的时间 **/
	String mEndDay;
	/** 出发的城市三字码 **/
	private String locationFromCode;
	/** 达到的城市三字码 **/
	private String locationToCode;
	/** 航段查询结果列表 **/
	List<AppFlightSegmentResult> flightSegmentResultList = new ArrayList<AppFlightSegmentResult>();
	/** 航班列表详细信息_去程 **/
	List<AppFsFlightScheduled> flightScheduledList = new ArrayList<AppFsFlightScheduled>();
	/** 航班列表详细信息_返程 **/
	List<AppFsFlightScheduled> flightScheduledReturnList = new ArrayList<AppFsFlightScheduled>();
	/** 去程的航班列表 **/
	ListView mFlyInfoSearchListView;
	/**
	 * Filter and sort bar; its measured height becomes footerHeight, and the quick-return scroll
	 * listener slides it as the list's footer.
	 */
	FlightSelector layout;
	/** 筛选器的高度 */
	int footerHeight;
	/**单项展开**/
	int indexSelectd = -1;
	/**是否展开**/
	boolean isSeleted = true;
	/**
	 * Unfiltered snapshot of the outbound flights from the latest load; it feeds the selector's
	 * group list and is passed to the multi-select filter beside the working list.
	 */
	List<AppFsFlightScheduled> flightScheduledListCopy = new ArrayList<AppFsFlightScheduled>();
	/**
	 * Unfiltered snapshot of the return flights, cleared and refilled on each successful load.
	 */
	List<AppFsFlightScheduled> flightScheduledReturnListCopy = new ArrayList<AppFsFlightScheduled>();

	/**
	 * 获取与去程航司相同且时间可衔接的返程班次
	 */
	final List<AppFsFlightScheduled> getAppFsFlightScheduledSecond(String currFlightNo, int positionIndex) {
		// The airline code is the first two characters of the flight number, so an outbound number
		// starting 'MU' keeps only return flights starting 'MU'; every flight number must have at
		// least two characters.
		String airLineOn = currFlightNo.substring(0, 2);
		List<AppFsFlightScheduled> flightScheduledSecond = new ArrayList<AppFsFlightScheduled>();
		for (AppFsFlightScheduled appFsFlightScheduled : flightScheduledReturnList) {
			String airLineRe = appFsFlightScheduled.getFlightNo().substring(0, 2);// 截取返程的航司代码
			boolean isEquals = StringUtils.isEquals(airLineOn, airLineRe);// 去程与返程的航司进行对比
			if (isEquals)
				flightScheduledSecond.add(appFsFlightScheduled);
		}
		// The second pass compares the outbound arrival, rebuilt as 'date HH:mm' from its own
		// timestamp, with each return departure built from mEndDay plus that flight's HH:mm.
		int size = flightScheduledSecond.size();
		for (int i = 0; i < size; i++) {
			AppFsFlightScheduled appFsFlightScheduled1 = flightScheduledList.get(positionIndex);// 去程的当前的班次
			// AppFsFlightScheduled(去程)的到达时间--->AppFsFlightScheduled(返程)的出发时间
			String flightToTime = appFsFlightScheduled1.getToDate().substring(0, 10) + " "
					+ appFsFlightScheduled1.getToDate().substring(11, 16);// 去程的到达时间
			String flightFromTime = mEndDay + " "
					+ flightScheduledSecond.get(i).getFromDate().substring(11, 16);
			// Entries for which compareDateTime returns 1 are removed; i and size step back so the
			// element shifted into slot i is checked next and the bound matches the shorter list.
			int compareTime = CommonUtils.compareDateTime(flightToTime, flightFromTime);

			if (compareTime == 1) {
				flightScheduledSecond.remove(i);
				i--;
				size--;
			}
		}

		// An empty result is returned as null, so callers must handle null rather than an empty
		// list.
		if (flightScheduledSecond.size() == 0 || flightScheduledSecond == null) {
			return null;
		} else {
			return flightScheduledSecond;
		}
	}

	/** 初始化筛选器 */
	final void initFlightSelector() {
		// Groups are built from the unfiltered copy, not from the working list that the callbacks
		// below reorder and filter.
		layout.setGroupList(SelectorPopUtil.getDomesticFlight2(flightScheduledListCopy));
		layout.setListener(new FlightSelector.onSelectedListener() {
			// 往返程
			// 多选
			@Override public void onMoreSelected(List<String> selectNames, String[] headAndTail, List<String> childName) {
				// Receives the chosen names, the head-and-tail values, the working list, the
				// unfiltered copy and the adapter to refresh; childName is not passed on.
				SelectorPopUtil.getDomesticSpecific2(selectNames, flightScheduledList, flightScheduledListCopy, mAdapter, headAndTail);
			}

			//直飞、
			@Override public void onMoreAndTypeSelected(boolean moreSeleted, boolean typeSeleted) {
				// The direct-only toggle applies to the working list; the moreSeleted flag is not
				// used here.
				SelectorPopUtil.domesticDirecte2(flightScheduledList, typeSeleted, mAdapter);
			}

			//直飞
			@Override public void onDomesticFlightType(boolean typeSeleted) {
				SelectorPopUtil.domesticDirecte2(flightScheduledList, typeSeleted, mAdapter);
			}

			//价格、
			@Override public void onMoreAndPriceSelected(boolean moreSeleted, boolean priceSeleted) {
				// Price sorting reorders the working list, which the adapter reads directly.
				SelectorPopUtil.domesticPriceSort2(flightScheduledList, priceSeleted, mAdapter);
			}

			//价格
			@Override public void onPriceSelected(boolean priceSeleted) {
				SelectorPopUtil.domesticPriceSort2(flightScheduledList, priceSeleted, mAdapter);
			}

			@Override public void onFlightType(int typeID) {

			}
		});
	}
	private void initView() {
		// setDomesitc(true) is set before any data arrives; the group list is filled later by
		// initFlightSelector.
		layout = (FlightSelector) findViewById(R.id.selector);
		layout.setDomesitc(true);
		// The height is read in a posted runnable because the bar has no measured height until it
		// has been laid out.
		layout.post(new Runnable() {
			@Override public void run() {
				footerHeight = layout.getHeight();
			}
		});
	}


	/** 访问网络加载往返程的航班列表数据 **/
	final void loadSearchPrice() {
		// Meta info is serialized from the app-wide instance and later placed beside the search
		// request in one JSON body.
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		/** 航班查询请求 **/
		AppFlightSearchRequest appFlightSearchRequest = new AppFlightSearchRequest();
		/** 出发的航段_去程 **/
		AppFsFlightRange appFlightRange = new AppFsFlightRange();
		appFlightRange.setFromCityCN(locationFromCode);
		appFlightRange.setToCityCN(locationToCode);
		appFlightRange.setFromDate(mStartDay);

		// The return range mirrors the outbound one with the cities swapped and the date mEndDay;
		// sending it second is what lets onSuccess read segment 1 as the return leg.
		AppFsFlightRange appFlightRangeReturn = new AppFsFlightRange();
		appFlightRangeReturn.setFromCityCN(locationToCode);
		appFlightRangeReturn.setToCityCN(locationFromCode);
		appFlightRangeReturn.setFromDate(mEndDay);

		List<AppFsFlightRange> __flightRangeList = new ArrayList<AppFsFlightRange>();
		__flightRangeList.add(appFlightRange);
		__flightRangeList.add(appFlightRangeReturn);

		/** 舱位等级 **/
		appFlightSearchRequest.setCabinRank(getIntentInfo("cabinRank"));
		appFlightSearchRequest.setFlightRange(__flightRangeList);

		String appFlightSearchRequestTemp = gson.toJson(appFlightSearchRequest);
		// The body is built by hand as {"requestMetaInfo":<meta
		// JSON>,"AppFlightSearchRequest":<request JSON>}, so both objects sit under named keys in
		// one object.
		String requestBody ="{" + "\"" + "requestMetaInfo" + "\"" + ":";
		requestBody += requestMetaInfo + ",";
		requestBody += "\"" + "AppFlightSearchRequest" + "\"" + ":";
		requestBody += appFlightSearchRequestTemp;
		requestBody +="}";
		LogUtils.e("request: ", requestBody);
		RequestParams params = new RequestParams();
		try {
			// If the UTF-8 entity cannot be built, the exception is only printed and the request
			// is sent without a body.
			params.setBodyEntity(new StringEntity(requestBody, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The constructor argument is the xUtils timeout in milliseconds.
		HttpUtils http = new HttpUtils(60000);
		String url = Urls.DOMESTIC;
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBackWithLoading<String>(mActivity, "正在加载，请稍后...") {

			@Override public void onDoInBackground(ResponseInfo<String> arg) {
				JSONObject jsonObject;
				try {
					// Parses the reply and stores its segment results in flightSegmentResultList,
					// which onSuccess below reads; on a JSONException the field keeps whatever an
					// earlier load left there.
					jsonObject = new JSONObject(arg.result);
					String string = jsonObject.get("AppFlightSearchResponse")
							.toString();
					LogUtils.e("response", string);
					AppFlightSearchResponse appFlightSearchResponse = gson.fromJson(
							string, AppFlightSearchResponse.class);

					flightSegmentResultList = appFlightSearchResponse
							.getFlightSegmentResult();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// On a network failure the empty-state text is shown; tapping it hides the text and
			// runs the search again.
			@Override public void onFailure(HttpException arg0, String arg1) {
				super.onFailure(arg0, arg1);
				showView(noMessage);
			}

			@Override public void onSuccess(ResponseInfo<String> arg) {
				super.onSuccess(arg);
				/** 去程 **/
				if (flightSegmentResultList != null && flightSegmentResultList.size() > 0) {
					goneView(noMessage);
					LogUtils.e("航班数：", flightSegmentResultList.size() + "");
					// Segment 0 is the outbound leg and segment 1, when present, is the return
					// leg, matching the order of the ranges sent; without a return segment an
					// empty list is used, so no return flights pair with any row.
					flightScheduledList = flightSegmentResultList.get(0).getFlightObject();
					// 返程数据 Flight
					flightScheduledReturnList = flightSegmentResultList.size() > 1
							? flightSegmentResultList.get(1).getFlightObject()
							: new ArrayList<AppFsFlightScheduled>();
					/** 设置去程的列表的adapter **/
					mAdapter = new FlightInfoAdapter(mActivity, flightScheduledList);
					mFlyInfoSearchListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();

					// The quick-return listener slides the selector as a footer by up to its own
					// height. PauseOnScrollListener pauses image loading while the list scrolls or
					// flings and forwards scroll events to it.
					QuickReturnListViewOnScrollListener config = new QuickReturnListViewOnScrollListener.Builder(QuickReturnViewType.FOOTER).
							footer(layout).minFooterTranslation(footerHeight).build();
					mFlyInfoSearchListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, config));

					// 重新加载时先清掉上一次的数据
					flightScheduledListCopy.clear();
					flightScheduledReturnListCopy.clear();
					// The copies snapshot this load before any filter runs; initFlightSelector
					// then builds the selector groups from the outbound copy.
					flightScheduledListCopy.addAll(flightScheduledList);
					flightScheduledReturnListCopy.addAll(flightScheduledReturnList);

					initFlightSelector();
				} else {
					// A reply with no segments, or a failed parse on the first load, leaves only
					// the empty-state text.
					showView(noMessage);
				}
			}
		});
	}


	/**
	 * 将服务器返回的时间转换为标准时间
	 */
	public String formatString(String time) {
		// Turns a server timestamp into 'yyyy-MM-dd HH:mm' by keeping characters 0–9 and 11–15;
		// the separator at index 10 and anything after the minutes are dropped, so the input needs
		// at least 16 characters.
		String date = time.substring(0, 10) + " " + time.substring(11, 16);
		return date;
	}

	/**
	 * 获取飞行时长(去程、返程) 将数据传给FlightInfoAdapter
	 *
	 * @param startTime 飞机的起飞时间
	 * @param endTime   飞机到达的时间
	 */
	public String getFlightDuration(String startTime, String endTime) {
		String startTimeTemp = formatString(startTime);
		String endTimeTemp = formatString(endTime);
		// Both ends are normalised before TimeUtils computes the gap; the adapter puts the result
		// in each row's cabinCode view.
		return TimeUtils.getTwoDateMin(startTimeTemp, endTimeTemp, 0);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_round_first);

		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View arg0) {
				finish();
			}
		});
		/*创建航班信息的适配器*/
		mAdapter = new FlightInfoAdapter(mActivity, flightScheduledList);

		mLayoutLogin = (RelativeLayout) findViewById(R.id.layout_login);
		// The login bar shows only while the current API user name equals the static
		// TdxApp.apiUserName; onResume repeats this check, so the bar updates after returning from
		// ActivityLogin.
		if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
			mLayoutLogin.setVisibility(View.VISIBLE);
		} else {
			mLayoutLogin.setVisibility(View.GONE);
		}
		mTvLogin = (TextView) findViewById(R.id.tv_login);
		mTvLogin.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(mActivity, ActivityLogin.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.login_slidein, R.anim.login_slideout);
			}
		});


		noMessage = (TextView) findViewById(R.id.noMessge);
		noMessage.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View arg0) {
				goneView(noMessage);
				loadSearchPrice();
			}
		});

		// 出发-到达城市的标题
		mLocationFirst = (TextView) findViewById(R.id.location_first);
		// 出发日期
		mLocationFirstDate = (TextView) findViewById(R.id.location_first_date);

		// All inputs come from the launching intent. mStartDay must parse with
		// TimeUtils.DATE_FORMAT_DATE for the date label, and mEndDay also supplies the date part
		// of return departures in getAppFsFlightScheduledSecond.
		mLocationFrom = getIntent().getStringExtra("locationFrom");
		mLocationTo = getIntent().getStringExtra("locationTo");
		mStartDay = getIntent().getStringExtra("startTime");        // 去程的日期
		mEndDay = getIntent().getStringExtra("endTime");        // 返程的日期
		locationFromCode = getIntentInfo("locationFromCode");        // 出发城市的三字码
		locationToCode = getIntentInfo("locationToCode");        // 达到城市的三字码

		// 机票信息列表
		mFlyInfoSearchListView = (ListView) findViewById(R.id.search_list);

		// 设置去程的头部标题
		mLocationFirst.setText(mLocationFrom + "-" + mLocationTo);
		/** 初始化选择器的数据 **/
		initView();
		// 显示出发日期及星期
		SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT_DATE;
		// On a ParseException the date label stays empty and the search still runs.
		try {
			Date date = dateFormat.parse(mStartDay);
			mLocationFirstDate.setText(mStartDay + " " + TimeUtils.getWeekOfDate(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		/** 加载网络航班信息 **/
		loadSearchPrice();
	}


	/** 接收登录成功的事件，重新查询价格 **/
	public void onEvent(AppUserInfoResponse event) {
		// A login event triggers a fresh search, since the rebate text in each row depends on the
		// current account.
		loadSearchPrice();
	}

	@Override protected void onResume() {
		super.onResume();
		if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
			mLayoutLogin.setVisibility(View.VISIBLE);
		} else {
			mLayoutLogin.setVisibility(View.GONE);
		}
	}

	/**
	 * 单程航班信息列表适配
	 */
	public class FlightInfoAdapter extends BaseListAdapter<AppFsFlightScheduled> {
		final ActivityLocationRoundFirst activity = ActivityLocationRoundFirst.this; // 适配器所属的activity
		/**
		 * Inflated rows are cached by position for the adapter's lifetime; convertView is not
		 * used, so each position keeps its own row and is re-bound on every call.
		 */
		SparseArray<View> viewArray = new SparseArray<View>();

		public FlightInfoAdapter(Context ctx, List<AppFsFlightScheduled> list) {
			super(ctx, list);
		}

		/**
		 * 没有改变任何数据
		 * 只是控制界面的显示和隐藏
		 */
		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			View v = null;
			ViewHolder holder = null;
			/**
			 * 航班的数据
			 */
			final AppFsFlightScheduled appFsFlightScheduled = flightScheduledList.get(position);
			if (viewArray.get(position) == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.item_fly_search_result, null);
				holder.fromTime = (TextView) v.findViewById(R.id.from_time);
				holder.toTime = (TextView) v.findViewById(R.id.to_time);
				holder.fromAirport = (TextView) v.findViewById(R.id.from_airport);
				holder.toAirport = (TextView) v.findViewById(R.id.to_airport);
				holder.cabinCode = (TextView) v.findViewById(R.id.cabin_code);
				holder.flightName = (TextView) v.findViewById(R.id.flight_name);
				holder.priceTextView = (PriceTextView) v.findViewById(R.id.price_view);
				holder.pricePercent = (TextView) v.findViewById(R.id.price_percent);
				holder.status = (TextView) v.findViewById(R.id.status);
				holder.directLayout = (LinearLayout) v.findViewById(R.id.directLayout);
				holder.undirectLayout = (LinearLayout) v.findViewById(R.id.undirectLayout);
				holder.crossDay = (TextView) v.findViewById(R.id.crossDay);
				holder.seatCount = (TextView) v.findViewById(R.id.seatCount);
				holder.icon = (ImageView) v.findViewById(R.id.icon);
				holder.icon_flight = (ImageView) v.findViewById(R.id.icon_flight);
				holder.img = (ImageView) v.findViewById(R.id.is_army_image);
				viewArray.put(position, v);
				v.setTag(holder);
			} else {
				v = viewArray.get(position);
				holder = (ViewHolder) v.getTag();
			}

			/**
			 * 军人显示
			 */
			if (TextUtils.equals(appFsFlightScheduled.getIsArmyRule(), "0")) {
				// The army badge is hidden only when getIsArmyRule is exactly "0"; any other
				// value, null included, shows it.
				goneView(holder.img);
			} else {
				showView(holder.img);
			}

			/**
			 *显示数据
			 */

			holder.fromTime.setText(appFsFlightScheduled.getFromDate().substring(11, 16));
			holder.toTime.setText(appFsFlightScheduled.getToDate().substring(11, 16));
			// Dates are the first ten characters and times characters 11–15; an arrival date one
			// day after the departure date makes getTwoDay yield 1, shown as '+1'.
			String qfDate = appFsFlightScheduled.getFromDate().substring(0, 10);
			String dtDate = appFsFlightScheduled.getToDate().substring(0, 10);
			/**
			 * 显示跨天数
			 */
			String twoDay = TimeUtils.getTwoDay(qfDate, dtDate);
			if (Integer.parseInt(twoDay) > 0) {
				holder.crossDay.setVisibility(View.VISIBLE);
				holder.crossDay.setText("+" + twoDay);
			} else {
				holder.crossDay.setVisibility(View.GONE);
			}

			/**
			 * 出发 和 到达的机场
			 */
			String fromTower = appFsFlightScheduled.getFromTower();
			// An empty terminal becomes "", so only the airport name is shown.
			if (StringUtils.isEmpty(fromTower)) {
				fromTower = "";
			}
			holder.fromAirport.setText(appFsFlightScheduled.getFromAirportCN() + fromTower);
			String toTower = appFsFlightScheduled.getToTower();
			if (StringUtils.isEmpty(toTower)) {
				toTower = "";
			}
			holder.toAirport.setText(appFsFlightScheduled.getToAirportCN() + toTower);

			// The arrow points up only for the row at indexSelectd while isSeleted is true; with
			// the default -1 no row matches.
			if (indexSelectd == position) {
				if (isSeleted) {
					holder.icon.setImageResource(R.drawable.search_up);
				} else {
					holder.icon.setImageResource(R.drawable.search_show);
				}
			} else {
				holder.icon.setImageResource(R.drawable.search_show);
			}

			// The seat count comes from the first cabin only: 5 shows '仅剩5张', while 9 or more
			// hides the label. Each flight needs at least one cabin, and below, one policy.
			int restSeatNumber = appFsFlightScheduled.getCabinInfo().get(0).getRestSeatNumber();
			if (restSeatNumber < 9) {
			    holder.seatCount.setVisibility(View.VISIBLE);
			    holder.seatCount.setText("仅剩" + restSeatNumber + "张");
			} else {
			    holder.seatCount.setVisibility(View.GONE);
			}

			// Zero stops shows the direct layout; any other stop count shows the other layout
			// labelled '经停'.
			if (appFsFlightScheduled.getStopCount() == 0){
				holder.directLayout.setVisibility(View.VISIBLE);
				holder.undirectLayout.setVisibility(View.GONE);
			}
			else{
			    holder.directLayout.setVisibility(View.GONE);
			    holder.undirectLayout.setVisibility(View.VISIBLE);
			    holder.status.setText("经停");
			}

			holder.flightName.setText(appFsFlightScheduled.getFlightNoCN());
			// Price and rebate come from the first policy of the first cabin, and the price is
			// rounded by CommonUtils.round before display.
			AppFsPolicy appFsPolicy = appFsFlightScheduled.getCabinInfo().get(0).getPolicy().get(0);
			double settlement = appFsPolicy.getSettlement();
			holder.priceTextView.showPrice(CommonUtils.round(settlement));
			// Same account check as the login bar: that account sees '返点--' instead of rebate
			// figures.
			if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
				holder.pricePercent.setText("返点--");
			} else {
				/**
				 * 设置返点的价格
				 */
				if (appFsPolicy.getReturnPoint() == 0d && appFsPolicy.getReturnCash() == 0d) {
					holder.pricePercent.setText("");
				} else {
					// With returnPoint 3.0 and returnCash 0 the text is '返点3.0%'; with returnCash
					// 20.0 it becomes '返点3.0%+20.0'; if both are zero the text stays blank.
					if (appFsPolicy.getReturnCash() == 0d) {
						holder.pricePercent.setText("返点" + appFsPolicy.getReturnPoint() + "%");
	            } else {
						holder.pricePercent.setText("返点" + appFsPolicy.getReturnPoint() + "%+" + appFsPolicy.getReturnCash());
					}
				}
			}
			// This view shows the flight duration from getFlightDuration, not a cabin code.
			holder.cabinCode.setText(getFlightDuration(appFsFlightScheduled.getFromDate(), appFsFlightScheduled.getToDate()));

			/**
			 * 设置航空公司的logo
			 */
			ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE + appFsFlightScheduled.getAirCompanyLogo(), holder.icon_flight, flightLogoOptions());

			/**
			 * 点击事件
			 */
			mFlyInfoSearchListView
					.setOnItemClickListener(new ActivityLocationRoundFirstFlightInfoAdapterClosure(this));

			// The item click listener set just above is replaced on every bind with a new closure
			// over this adapter, and the last one set handles clicks.
			return v;
		}

		/**
		 * Holds a row's views so a cached row can be re-bound without new findViewById lookups; it
		 * is stored as the row's tag.
		 */
		private class ViewHolder {
			ImageView img;
			ImageView icon;
			ImageView icon_flight;
			TextView cabinCode;
			/**剩余座位的数量**/
			TextView seatCount;
			/**跨天**/
			TextView crossDay;
			TextView fromTime;
			TextView toTime;
			/**
			 * 航班的名字
			 */
			TextView flightName;
			TextView fromAirport;
			TextView toAirport;
			PriceTextView priceTextView;
			TextView pricePercent;
			TextView status;
			LinearLayout directLayout;
			LinearLayout undirectLayout;

		}
	}
}
