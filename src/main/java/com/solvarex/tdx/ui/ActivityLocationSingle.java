/*
 * Shows one day's one-way domestic flight search for a route: onCreate reads the city names, route
 * codes and start date from the launching intent, wires the views and calls loadSearchPrice.
 * loadSearchPrice posts a JSON request and, on success, gives the first segment's flight list to
 * FlightInfoAdapter, where each group row is a flight and each child row is one of its cabins.
 * nextDay and prevDay move mSearchCurrentDay by one day, clear the lists and reload, and
 * onActivityResult and onEvent also reload. After each load the flight selector is rebuilt from
 * flightScheduledListCopy, and a quick-return scroll listener ties the date bar, selector and
 * login bar to list scrolling.
 */
package com.solvarex.tdx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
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
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.FlightSelector;
import com.solvarex.tdx.widget.PriceTextView;
import com.widget.time.quick.QuickReturnViewType;
import com.widget.time.quick.QuickReturnListViewOnScrollListener;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ActivityLocationSingle extends BaseActivity{

	TextView mLocationTotal;
	private TextView mLocationBetween;
	private ImageView mBack;
	private TextView mPrevText, mNextText;
	TextView noMessages;
	ExpandableListView mFlyInfoSearchListView;
	private TextSwitcher mCurrentDay;
	Activity mActivity = this;
	/**
	 * Filled by the response callback with the parsed segments; onSuccess reads only the element
	 * at index 0.
	 */
	List<AppFlightSegmentResult> flightSegmentResultList = new ArrayList<AppFlightSegmentResult>();
	FlightInfoAdapter mAdapter;
	String mLocationFrom,mLocationTo,mSearchCurrentDay;
	/**
	 * After a successful load this is the same list object the adapter holds, so clearing it in
	 * nextDay or prevDay also empties the rows on screen.
	 */
	List<AppFsFlightScheduled> mListOrigin = new ArrayList<AppFsFlightScheduled>();
	private List<AppFsFlightScheduled> mListCopy = new ArrayList<AppFsFlightScheduled>();
	private String locationFromCode,locationToCode;
	private int indexSelectd = -1;
	/**
	 * A separate list holding the same flights, used only to build the selector's groups; because
	 * it is its own list, clearing it leaves the adapter's data alone.
	 */
	List<AppFsFlightScheduled> flightScheduledListCopy = new ArrayList<AppFsFlightScheduled>();

	FlightSelector layout;
	RelativeLayout day_layout,mLayoutLogin;
	private boolean isSeleted = true;
	/**
	 * headerHeight is measured from day_layout after layout; footerHeight keeps its default of 0
	 * unless something else assigns it.
	 */
	int headerHeight,footerHeight,mSign = -1;
	private TextView mTvLogin;

	/**
	 * Runs after each successful load, so the selector's groups always match the flights just
	 * shown; its listener is an object built around this activity.
	 */
	final void initFlightSelector() {
		layout.setGroupList(SelectorPopUtil.getDomesticFlight(flightScheduledListCopy));

		layout.setListener(new ActivityLocationSingleClosure12(this));
	}

	/**
	 * Binds the selector and the date bar, then queues work on each view's message queue, because
	 * a view's height is still 0 until its first layout pass.
	 */
	private void initView(){
		layout = (FlightSelector)findViewById(R.id.selector);
		layout.setDomesitc(true);

		day_layout = (RelativeLayout) findViewById(R.id.day_layout);

		layout.post(new ActivityLocationSingleClosure9(this));

		day_layout.post(new Runnable() {
			@Override
			public void run() {
				// Read later in onSuccess as a negative minimum translation, so the quick-return
				// header can slide up by its full height.
				headerHeight = day_layout.getHeight();
			}
		});
	}

	/** 加载余票数据 */
	final void loadSearchPrice() {
		// The request body is assembled by hand: the meta-info JSON and the search request JSON
		// are wrapped in one outer object under two keys.
		String metaInfoJson = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppFsFlightRange range = new AppFsFlightRange();
		range.setFromCityCN(locationFromCode);
		range.setToCityCN(locationToCode);
		// The search covers only the currently shown day; nextDay and prevDay change this value
		// before calling here.
		range.setFromDate(mSearchCurrentDay);

		List<AppFsFlightRange> lrange = new ArrayList<AppFsFlightRange>();
		lrange.add(range);

		AppFlightSearchRequest AppFlightSearchRequest = new AppFlightSearchRequest();
		AppFlightSearchRequest.setFlightRange(lrange);
		// Cabin rank comes from the launching intent and is unchanged across day changes.
		AppFlightSearchRequest.setCabinRank(getIntentInfo("cabinRank"));

		String string = "{\"requestMetaInfo\":" + metaInfoJson + ",\"AppFlightSearchRequest\":" + gson.toJson(AppFlightSearchRequest) + "}";
		LogUtils.e("request: ", string);
		final RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(string, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			// If encoding fails the body entity is not set and the request is still sent.
			e1.printStackTrace();
		}
		// 60000 is the timeout in milliseconds given to the HTTP client.
		HttpUtils http = new HttpUtils(60000);
		String url = Urls.DOMESTIC;

		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBackWithLoading<String>(mActivity, "正在加载，请稍后...") {
			@Override
			public void onDoInBackground(ResponseInfo<String> responseInfo) {
				try {
					LogUtils.e("tdx", responseInfo.result);
					String flightSearch_json = new JSONObject(responseInfo.result).get("AppFlightSearchResponse").toString();
					AppFlightSearchResponse appUserResponse = gson.fromJson(flightSearch_json, AppFlightSearchResponse.class);
					flightSegmentResultList = appUserResponse.getFlightSegmentResult();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				LogUtils.e("INFO", msg);
				// A failed request shows the "no messages" view, which has its own click listener
				// set in onCreate.
				showView(noMessages);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				LogUtils.e("CESHI", responseInfo.result.toString());
				// Three outcomes: no segments or a null segment list shows zero and the empty
				// view, a segment with a null flight list does the same, and otherwise the rows
				// are shown.
				if(flightSegmentResultList != null && flightSegmentResultList.size() > 0){
					goneView(noMessages);
					mListOrigin = flightSegmentResultList.get(0).getFlightObject();
					if (mListOrigin == null) {
						mLocationTotal.setText("共0条");
						showView(noMessages);
					} else {
						// A new adapter is made on each load and handed the response list itself,
						// not a copy.
						mAdapter = new FlightInfoAdapter(mActivity, mListOrigin);
						mFlyInfoSearchListView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
						mLocationTotal.setText("共" + mListOrigin.size() + "条");

						// Example: if day_layout measured 120 px, the header may move up to -120
						// so it hides fully while scrolling.
						int offset = -headerHeight;
						QuickReturnListViewOnScrollListener quickReturn = new QuickReturnListViewOnScrollListener.Builder(QuickReturnViewType.BOTH).header(day_layout).minHeaderTranslation(offset).footer(layout).minFooterTranslation(footerHeight).a(mLayoutLogin).build();

						// PauseOnScrollListener pauses image loading while the list scrolls and
						// flings, and passes scroll events on to the quick-return listener.
						mFlyInfoSearchListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, quickReturn));

						// Refilled here rather than reassigned so the selector always reads the
						// same list instance.
						flightScheduledListCopy.clear();
						flightScheduledListCopy.addAll(mListOrigin);
						initFlightSelector();
					}
				}else {
					mLocationTotal.setText("共0条");
					showView(noMessages);
				}
			}
		});
	}

	/**
	 * TimeUtils.getDefineDate shifts the date string by one day; the new date, with its weekday,
	 * is shown before the request is sent.
	 */
	final void nextDay() {
		try {
			// 更新界面上线的日期
			SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_DATE;
			String nextDay = TimeUtils.getDefineDate(mSearchCurrentDay, 1);
			mSearchCurrentDay = nextDay;
			// Clearing both lists and then notifying the adapter empties the visible rows while
			// the new request loads.
			mListOrigin.clear();
			flightScheduledListCopy.clear();
			mLocationTotal.setText("正在获取");
			mCurrentDay.setText(nextDay + " " + TimeUtils.getWeekOfDate(sdf.parse(nextDay)));
			// 加载舱位余票
			loadSearchPrice();
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
			// The selector is returned to its initial state so a choice made for the old day does
			// not carry over.
			layout.resetInitStatus();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like nextDay but one day back, refused when the result would fall before today's date.
	 */
	final void prevDay() {
		try {
			// 更新界面上线的日期
			SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_DATE;
			String name = TimeUtils.getDefineDate(mSearchCurrentDay, -1);
			// A result of -1 from compareDate is taken as "earlier than today", so a toast is
			// shown and nothing else changes.
			if (CommonUtils.compareDate(name, TimeUtils.getCurrentDay()) == -1) {
				ToastUtils.show(ActivityLocationSingle.this, "去程日期不可以小于当天日期");
			} else {
				mSearchCurrentDay = name;
				mListOrigin.clear();
				flightScheduledListCopy.clear();
				if(mAdapter != null){
					mAdapter.notifyDataSetChanged();
				}
				mLocationTotal.setText("正在获取");
				mCurrentDay.setText(name + " " + TimeUtils.getWeekOfDate(sdf.parse(name)));
				// 重新加载舱位余票
				loadSearchPrice();
				if(mAdapter != null){
					mAdapter.notifyDataSetChanged();
				}
				layout.resetInitStatus();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps characters 0 to 9 and 11 to 15 and drops the separator at index 10; for a timestamp
	 * shaped "yyyy-MM-ddTHH:mm:ss" the result is "yyyy-MM-dd HH:mm". Input shorter than 16
	 * characters throws StringIndexOutOfBoundsException.
	 */
	public String formatString(String mStr){
		return mStr.substring(0, 10)+" " + mStr.substring(11, 16);
	}

	/**
	 * Both timestamps are trimmed to minute precision before TimeUtils.getTwoDateMin computes the
	 * flight duration text.
	 */
	public String getFlightDuration(String startDate, String endDate){
		return TimeUtils.getTwoDateMin(formatString(startDate), formatString(endDate),0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return triggers a reload; any other result leaves the current list as
		// is.
		if(resultCode == RESULT_OK){
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
			loadSearchPrice();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_single);

		// Display names come straight from extras, while the codes used in the request come
		// through getIntentInfo.
		mLocationFrom = getIntent().getStringExtra("locationFrom");
		mLocationTo = getIntent().getStringExtra("locationTo");
		locationFromCode = getIntentInfo("locationFromCode");
		locationToCode = getIntentInfo("locationToCode");
		mSearchCurrentDay = getIntent().getStringExtra("startTime");

		mLocationTotal = (TextView) findViewById(R.id.location_total);
		mLocationBetween = (TextView) findViewById(R.id.location_between);
		mLocationBetween.setText(mLocationFrom+"-"+mLocationTo);

		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLayoutLogin = (RelativeLayout) findViewById(R.id.layout_login);
		mFlyInfoSearchListView = (ExpandableListView) findViewById(R.id.search_list);
		// The login bar is shown only while the app's current API username equals
		// TdxApp.apiUserName; onResume checks this again after other screens return.
		if(StringUtils.isEquals(TdxApp.apiUserName,TdxApp.getInstance().getApiUsername())){
			mLayoutLogin.setVisibility(View.VISIBLE);
		}else{
			mLayoutLogin.setVisibility(View.GONE);
		}
		mTvLogin = (TextView) findViewById(R.id.tv_login);
		mTvLogin.setOnClickListener(new ActivityLocationSingleClosure2(this));

		noMessages = (TextView) findViewById(R.id.noMessge);
		noMessages.setOnClickListener(new ActivityLocationSingleClosure3(this));

		mCurrentDay = (TextSwitcher) findViewById(R.id.current_day);
		// The factory supplies the views the TextSwitcher uses to show the date; it must be set
		// before any setText call on the switcher.
		mCurrentDay.setFactory(new ActivityLocationSingleClosure4(this));

		// initView runs here so the selector and date bar exist before the first load builds the
		// quick-return listener.
		initView();

		mCurrentDay.setInAnimation(in);
		mCurrentDay.setOutAnimation(out);
		mPrevText = (TextView) findViewById(R.id.prev_time_text);
		mNextText = (TextView) findViewById(R.id.next_time_text);

		mPrevText.setOnClickListener(new ActivityLocationSingleClosure5(this));

		mNextText.setOnClickListener(new ActivityLocationSingleClosure6(this));

		View hl = LayoutInflater.from(this).inflate(R.layout.header_line, null);
		// The header is added before any adapter is set, and the default expand arrow is removed
		// because each group row draws its own icon.
		mFlyInfoSearchListView.addHeaderView(hl);
		mFlyInfoSearchListView.setGroupIndicator(null);

		mFlyInfoSearchListView.setOnGroupClickListener(new ActivityLocationSingleClosure7(this));

		mFlyInfoSearchListView.setOnChildClickListener(new ActivityLocationSingleClosure8(this));

		/** 加载数据 */
		loadSearchPrice();
	}

	/**
	 * Groups are flights and children are the cabins of each flight; it reads the list it is given
	 * directly and keeps no copy of its own.
	 */
	public class FlightInfoAdapter extends BaseExpandableListAdapter {
		
		private Context mContext;
		
		private List<AppFsFlightScheduled> mList;

		public FlightInfoAdapter(Context context, List<AppFsFlightScheduled> list) {
			this.mContext = context;
			this.mList = list;
		}

		/**
		 * Same trimming as the activity's formatString: characters 0 to 9, a space, then
		 * characters 11 to 15.
		 */
		private String formatString(String mStr){
			return mStr.substring(0, 10)+" " + mStr.substring(11, 16);
		}

		private String getFlightDuration(String startDate, String endDate){
			return TimeUtils.getTwoDateMin(formatString(startDate), formatString(endDate),0);
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return mList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are just positions, and hasStableIds returns false, so ids are not kept across
			// data changes.
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupHolder holder = null; 
			if(convertView == null){
				holder = new GroupHolder();
				convertView = View.inflate(mContext,R.layout.item_fly_search_result, null);
				holder.fromTime = (TextView) convertView.findViewById(R.id.from_time);

				holder.toTime = (TextView) convertView.findViewById(R.id.to_time);
				holder.fromAirport = (TextView) convertView.findViewById(R.id.from_airport);
				holder.toAirport = (TextView) convertView.findViewById(R.id.to_airport);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.cabinCode = (TextView) convertView.findViewById(R.id.cabin_code);
				holder.flightName = (TextView) convertView.findViewById(R.id.flight_name);
				holder.priceTextView = (PriceTextView) convertView.findViewById(R.id.price_view);
				holder.seatCount = (TextView) convertView.findViewById(R.id.seatCount);
				holder.directLayout = (LinearLayout) convertView.findViewById(R.id.directLayout);
				holder.undirectLayout = (LinearLayout) convertView.findViewById(R.id.undirectLayout);
				holder.crossDay = (TextView) convertView.findViewById(R.id.crossDay);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.mLayout = (RelativeLayout) convertView.findViewById(R.id.layout);
				holder.stopName = (TextView) convertView.findViewById(R.id.stopName);
				holder.icon_flight = (ImageView) convertView.findViewById(R.id.icon_flight);
				holder.img = (ImageView) convertView.findViewById(R.id.is_army_image);

				convertView.setTag(holder);
			}else{
				holder = (GroupHolder) convertView.getTag();
			}

			// Expanded groups get the up arrow and the selected background; collapsed ones get the
			// other pair, so recycled rows are always reset.
			if(isExpanded){
				holder.icon.setImageResource(R.drawable.search_up);
				holder.mLayout.setBackgroundResource(R.drawable.list_bg_selected);
			}else{
				holder.icon.setImageResource(R.drawable.search_show);
				holder.mLayout.setBackgroundResource(R.drawable.list_bg);
			}

			AppFsFlightScheduled mAppFsFlightScheduled = mList.get(groupPosition);
			// The army badge is hidden only when isArmyRule equals "0"; any other value, null
			// included, shows it.
			if(TextUtils.equals(mAppFsFlightScheduled.getIsArmyRule(),"0")){
				goneView(holder.img);
			}else{
				showView(holder.img);
			}

			// Characters 11 to 15 of each timestamp are the HH:mm part.
			holder.fromTime.setText(mAppFsFlightScheduled.getFromDate().substring(11, 16));
			holder.toTime.setText(mAppFsFlightScheduled.getToDate().substring(11, 16));
			// Compares the date parts of departure and arrival; a day count above 0, say 1, shows
			// "+1" next to the arrival time.
			String crossDayString = TimeUtils.getTwoDay(mAppFsFlightScheduled.getFromDate().substring(0,10), mAppFsFlightScheduled.getToDate().substring(0,10));
			if(Integer.parseInt(crossDayString) > 0){
				holder.crossDay.setVisibility(View.VISIBLE);
				holder.crossDay.setText("+"+crossDayString);
			}else {
				holder.crossDay.setVisibility(View.GONE);
			}

			// The seat warning and the headline price both come from the first cabin, so every
			// flight must have at least one cabin with at least one policy.
			int mCurrentRest = ((AppCabinInfo)mAppFsFlightScheduled.getCabinInfo().get(0)).getRestSeatNumber();
			// Counts below 9 show an "only N left" label; 9 or more hide it.
			if(mCurrentRest < 9){
				holder.seatCount.setVisibility(View.VISIBLE);
				holder.seatCount.setText("仅剩"+mCurrentRest + "张");
			}else{
				holder.seatCount.setVisibility(View.GONE);
			}

			String fromTower = mAppFsFlightScheduled.getFromTower();
			// A missing terminal becomes an empty string so "null" is never appended to the
			// airport name.
			if(StringUtils.isEmpty(fromTower)){
				fromTower = "";
			}
			holder.fromAirport.setText(mAppFsFlightScheduled.getFromAirportCN()+fromTower);

			String toTower = mAppFsFlightScheduled.getToTower();
			if(StringUtils.isEmpty(toTower)){
				toTower = "";
			}
			holder.toAirport.setText(mAppFsFlightScheduled.getToAirportCN()+toTower);
			// A stop count of 0 shows the direct layout; any other value shows the stopover layout
			// with its label.
			if (mAppFsFlightScheduled.getStopCount() == 0) {
				holder.directLayout.setVisibility(View.VISIBLE);
				holder.undirectLayout.setVisibility(View.GONE);
			} else {
				holder.directLayout.setVisibility(View.GONE);
				holder.undirectLayout.setVisibility(View.VISIBLE);
				holder.status.setText("经停");
			}

			holder.flightName.setText(mAppFsFlightScheduled.getFlightNoCN());

			AppFsPolicy appFsPolicy = (AppFsPolicy) ((AppCabinInfo) mAppFsFlightScheduled.getCabinInfo().get(0)).getPolicy().get(0);
			// The settlement value is rounded by CommonUtils.round before PriceTextView shows it.
			holder.priceTextView.showPrice(CommonUtils.round(appFsPolicy.getSettlement()));

			holder.cabinCode.setText(getFlightDuration(mAppFsFlightScheduled.getFromDate(), mAppFsFlightScheduled.getToDate()));

			ImageLoader imageLoader = ImageLoader.getInstance();//获取图片加载实例
			// The logo URL is the image service prefix joined with the path from the flight
			// record.
			imageLoader.displayImage(Urls.IMAGE_SERVICE+mAppFsFlightScheduled.getAirCompanyLogo(),holder.icon_flight, flightLogoOptions());
			return convertView;
		}

		/**
		 * Logos are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead of
		 * 4), cleared before each load, and drawn with rounded corners.
		 */
		private DisplayImageOptions flightLogoOptions() {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_zhanweitu)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true)
					.displayer(new RoundedBitmapDisplayer(300))
					.build();

			return options;
		}

		@Override
		public Object getChild(final int groupPosition, final int childPosition) {
			// Returns the AppCabinInfo at childPosition from the flight's cabin list.
			return mList.get(groupPosition).getCabinInfo().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder childHolder = null;
			if(convertView == null ){
				childHolder = new ChildHolder();
				convertView = View.inflate(mContext, R.layout.container_cabininfo_domestic, null);
				childHolder.priceInnerView = (PriceTextView) convertView.findViewById(R.id.price_inner_view);
				childHolder.cabincodeCN = (TextView) convertView.findViewById(R.id.cabincode_cn);
				childHolder.cabinCount = (TextView) convertView.findViewById(R.id.cabin_count);
				childHolder.priceReturn = (TextView) convertView.findViewById(R.id.price_return);
				childHolder.priceReward = (TextView) convertView.findViewById(R.id.price_reward);
				childHolder.isArmyImage = (ImageView) convertView.findViewById(R.id.is_army_image);
				convertView.setTag(childHolder);
			}else{
				childHolder = (ChildHolder) convertView.getTag();
			}

			List<AppCabinInfo> cabinInfos = mList.get(groupPosition).getCabinInfo();
			AppFsPolicy appFsPolicy = (AppFsPolicy) cabinInfos.get(childPosition).getPolicy().get(0);
			// The army badge on a cabin row follows whether its policy has a tripartite number,
			// not the isArmyRule flag used on group rows.
			if(TextUtils.isEmpty(appFsPolicy.getTripartiteNo())){
				goneView(childHolder.isArmyImage);
			}else{
				showView(childHolder.isArmyImage);
			}

			childHolder.cabincodeCN.setText(cabinInfos.get(childPosition).getCabinCodeCN());
			if(cabinInfos.get(childPosition).getRestSeatNumber() < 9){
			    childHolder.cabinCount.setVisibility(View.VISIBLE);
			    childHolder.cabinCount.setText("仅剩"+cabinInfos.get(childPosition).getRestSeatNumber()+"张");
			}else{
			    childHolder.cabinCount.setVisibility(View.GONE);
			}

			childHolder.priceInnerView.showPrice(CommonUtils.round(appFsPolicy.getSettlement()));
			// Both zero hides both labels; otherwise, with point 0.0 and cash 5.0, the text is
			// "0.0%+5.0", while point 3.0 and cash 0.0 gives "3.0%". Only priceReturn's text is
			// set here.
			if(appFsPolicy.getReturnPoint() == 0.0 && appFsPolicy.getReturnCash() == 0.0){
				childHolder.priceReward.setVisibility(View.GONE);
				childHolder.priceReturn.setVisibility(View.GONE);
			}else{
				childHolder.priceReward.setVisibility(View.VISIBLE);
				childHolder.priceReturn.setVisibility(View.VISIBLE);
				if(appFsPolicy.getReturnPoint() != 0.0 && appFsPolicy.getReturnCash() == 0.0){
					childHolder.priceReturn.setText(appFsPolicy.getReturnPoint()+"%");
				}else{
					childHolder.priceReturn.setText(appFsPolicy.getReturnPoint()+"%+"+appFsPolicy.getReturnCash());
				}
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The child count is the cabin list size, so a flight with no cabins has no child
			// rows.
			return mList.get(groupPosition).getCabinInfo().size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Replaces the contents in place, keeping the adapter's list object, then refreshes the
		 * rows.
		 */
		public void addList(List<AppFsFlightScheduled> mList) {
			this.mList.clear();
			this.mList.addAll(mList);
			notifyDataSetChanged();
		}

		class GroupHolder {
			private TextView fromTime;
			private TextView toTime;
			private TextView fromAirport;
			private TextView toAirport;
			private TextView status;
			private TextView flightName;
			private PriceTextView priceTextView;
			private TextView cabinCode;
			private TextView seatCount;
			private TextView crossDay;
			private TextView stopName;
			private LinearLayout directLayout;
			private LinearLayout undirectLayout;
			private RelativeLayout mLayout;
			private ImageView icon,icon_flight,img;
		}

		class ChildHolder {
			private TextView cabincodeCN;
			private TextView cabinCount;
			private PriceTextView priceInnerView;
			private TextView priceReward;
			private TextView priceReturn;
			private ImageView isArmyImage;
		}

	}

	/**
	 * Receiving a user info response reloads the search, so prices are fetched again after the
	 * user's details change.
	 */
	public void onEvent(AppUserInfoResponse event) {
		loadSearchPrice();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the login bar check from onCreate so the bar matches the current user after
		// returning to this screen.
		if(StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())){
			mLayoutLogin.setVisibility(View.VISIBLE);
		}else{
			mLayoutLogin.setVisibility(View.GONE);
		}
	}
}
