/*
 * Shows the return-leg flight list of a round trip after an outbound flight has been picked, and
 * passes both picks on to a quote screen. onCreate reads the return list, the dates and the chosen
 * outbound flight and segment from the launching Intent, fills the header with the outbound times,
 * cities and flight number plus the return date and weekday, then binds the list to
 * FlightInfoAdapter. Each row shows a summary built from its first cabin and first policy. Tapping
 * a row toggles a panel of all its cabins and collapses the other cached rows. Tapping a cabin
 * opens ActivityBaojia with both legs in a Bundle. The adapter and its click listener share
 * indexSelectd, isSeleted and the adapter's per-position view cache.
 */
package com.solvarex.tdx.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.pricesearch.AppCabinInfo;
import com.solvarex.tdx.entity.pricesearch.AppFlightSegmentResult;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.entity.pricesearch.AppFsPolicy;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ActivityLocationRoundSecond extends BaseActivity {

	private ImageView mBack;

	ListView mFlyInfoSearchListView;
	Activity mActivity = this;
	List<AppFsFlightScheduled> flightScheduledListSecond = new ArrayList<AppFsFlightScheduled>();

	/**
	 * Position of the last tapped row; -1 means no row has been tapped yet, so every arrow shows
	 * the collapsed icon.
	 */
	int indexSelectd = -1;
	/**
	 * Whether the tapped row counts as open. It is reset to true when a different row is tapped
	 * and flipped when the same row is tapped again; getView reads it to choose the arrow icon.
	 */
	boolean isSeleted = true;
	private TextView mLocationWayTime;
	private TextView mLocationFlightInfo;
	private TextView mLocationReturnTime;
	String mStartDate;
	String mEndDate;

	private ImageView logo;
	FlightInfoAdapter mAdapter;
	private String startDateLongFirst;
	private String endDateLongFirst;
	/**
	 * The outbound flight chosen on the previous screen; its dates, number and logo fill the
	 * header and it is forwarded unchanged to the quote screen.
	 */
	AppFsFlightScheduled mAppFsFlightScheduledFirst;
	String mFirstFrom;
	String mFirstTo;
	private AppFlightSegmentResult mAppFlightSegmentResultFirst;
	/**
	 * Index the previous screen sent with the outbound choice; it defaults to 0 when the extra is
	 * missing and is only passed on.
	 */
	int appFsFlightScheduledPositionFirst;

	/**
	 * Keeps characters 0–9 and 11–15 joined by a space, so a value shaped like
	 * "YYYY-MM-DDTHH:MM:SS" becomes "YYYY-MM-DD HH:MM". An input shorter than 16 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String formatString(String time) {
		String sdate = time.substring(0, 10) + " " + time.substring(11, 16);
		return sdate;
	}

	/**
	 * Trims both timestamps to date plus hour and minute with formatString, then lets
	 * TimeUtils.getTwoDateMin compute the duration. getView shows the returned string in the row's
	 * cabinCode view.
	 */
	public String getFlightDuration(String departureTime, String arriveTime) {
		String departure = formatString(departureTime);
		String arrive = formatString(arriveTime);
		String duration = TimeUtils.getTwoDateMin(departure, arrive, 0);
		return duration;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_round_second);

		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mFlyInfoSearchListView = (ListView) findViewById(R.id.search_list);
		mLocationWayTime = (TextView) findViewById(R.id.location_way_time);
		mLocationFlightInfo = (TextView) findViewById(R.id.location_flight_info);
		mLocationReturnTime = (TextView) findViewById(R.id.location_return_time);
		// Replaces the empty list created at the field declaration. The adapter is built on this
		// same list, and getView indexes it directly.
		flightScheduledListSecond = (List<AppFsFlightScheduled>) getIntent().getSerializableExtra("flightScheduledReturnList");

		mStartDate = getIntent().getStringExtra("startDate");
		mEndDate = getIntent().getStringExtra("endDate");

		startDateLongFirst = getIntent().getStringExtra("startDateLongFirst");
		endDateLongFirst = getIntent().getStringExtra("endDateLongFirst");
		logo=getId(R.id.logo);
		mAppFsFlightScheduledFirst = (AppFsFlightScheduled) getIntent().getSerializableExtra("AppFsFlightScheduledFirst");
		mAppFlightSegmentResultFirst = (AppFlightSegmentResult) getIntent().getSerializableExtra("SelectedAppFlightSegmentResult");

		// Missing extras fall back to 0. The segment and flight extras below have no default, and
		// the next lines dereference them at once.
		appFsFlightScheduledPositionFirst = getIntent().getIntExtra("AppFsFlightScheduledPositionFirst", 0);
		mFirstFrom = mAppFlightSegmentResultFirst.getFromCityCN();
		mFirstTo = mAppFlightSegmentResultFirst.getToCityCN();
		// Characters 11–15 of each timestamp are the hour and minute, so the header reads "HH:MM
		// city — HH:MM city".
		mLocationWayTime.setText(mAppFsFlightScheduledFirst.getFromDate().substring(11, 16) + " " + mFirstFrom + " \u2014 "
		        + mAppFsFlightScheduledFirst.getToDate().substring(11, 16) + " " + mFirstTo);

		mLocationFlightInfo.setText(mAppFsFlightScheduledFirst.getFlightNoCN() + "  " + mStartDate);

		SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_DATE;

		// If mEndDate does not parse with TimeUtils.DATE_FORMAT_DATE, the return-date label keeps
		// its layout text and only the stack trace is printed.
		try {

			mLocationReturnTime.setText(mEndDate + " " + TimeUtils.getWeekOfDate(sdf.parse(mEndDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		mAdapter = new FlightInfoAdapter(mActivity, flightScheduledListSecond);
		mFlyInfoSearchListView.setAdapter(mAdapter);
		// Universal Image Loader pauses loading while the list scrolls and while it flings, which
		// keeps scrolling smooth with many airline logos.
		mFlyInfoSearchListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		mAdapter.notifyDataSetChanged();
		
		// Loads the outbound airline logo from the image service into the header using the
		// activity's shared `options`.
		ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE + mAppFsFlightScheduledFirst.getAirCompanyLogo(), logo, options);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Binds return flights to rows. It keeps one inflated view per position in viewArray instead
	 * of recycling convertView, so the expanded cabin panels of cached rows stay in place and the
	 * click listener can reach them.
	 */
	public class FlightInfoAdapter extends BaseListAdapter<AppFsFlightScheduled> {
		public FlightInfoAdapter(Context context, List<AppFsFlightScheduled> data) {
			super(context, data);
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final AppFsFlightScheduled flightScheduled = flightScheduledListSecond.get(position);
			final ViewHolder holder;

			// A position is inflated only once; later calls reuse the cached view and its tag
			// holder and ignore the convertView supplied by the ListView.
			if (viewArray.get(position) == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_fly_search_result, null);
				holder.fromTime = (TextView) convertView.findViewById(R.id.from_time);
				holder.toTime = (TextView) convertView.findViewById(R.id.to_time);
				holder.fromAirport = (TextView) convertView.findViewById(R.id.from_airport);
				holder.toAirport = (TextView) convertView.findViewById(R.id.to_airport);
				holder.cabinCode = (TextView) convertView.findViewById(R.id.cabin_code);
				holder.flightName = (TextView) convertView.findViewById(R.id.flight_name);
				holder.priceTextView = (PriceTextView) convertView.findViewById(R.id.price_view);
				holder.pricePercent = (TextView) convertView.findViewById(R.id.price_percent);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.directLayout = (LinearLayout) convertView.findViewById(R.id.directLayout);
				holder.undirectLayout = (LinearLayout) convertView.findViewById(R.id.undirectLayout);
				holder.crossDay = (TextView) convertView.findViewById(R.id.crossDay);
				holder.seatCount = (TextView) convertView.findViewById(R.id.seatCount);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.icon_flight = (ImageView) convertView.findViewById(R.id.icon_flight);
				holder.img = (ImageView) convertView.findViewById(R.id.is_army_image);
				viewArray.put(position, convertView);
				convertView.setTag(holder);
			} else {
				convertView = viewArray.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			holder.fromTime.setText(flightScheduled.getFromDate().substring(11, 16));
			holder.toTime.setText(flightScheduled.getToDate().substring(11, 16));
			// TimeUtils.getTwoDay compares the date parts of departure and arrival. A positive day
			// count shows "+n" for an overnight arrival. Integer.parseInt throws if the result is
			// not numeric.
			String day = TimeUtils.getTwoDay(flightScheduled.getFromDate().substring(0, 10), flightScheduled.getToDate().substring(0, 10));
			if (Integer.parseInt(day) > 0) {
				holder.crossDay.setVisibility(View.VISIBLE);
				holder.crossDay.setText("+" + day);
			} else {
				holder.crossDay.setVisibility(View.GONE);
			}

			// 军人标志
			if (TextUtils.equals(flightScheduled.getIsArmyRule(), "0")) {
				goneView(holder.img);
			} else {
				showView(holder.img);
			}
			// Only the last tapped row can show the "up" arrow, and only while isSeleted is true.
			if (indexSelectd == position) {
				if (isSeleted) {
					holder.icon.setImageResource(R.drawable.search_up);
				} else {
					holder.icon.setImageResource(R.drawable.search_show);
				}
			} else {
				holder.icon.setImageResource(R.drawable.search_show);
			}

			// The row summary uses the first cabin only, so each flight needs at least one cabin
			// with at least one policy. Below 9 seats the row reads "仅剩N张" (only N left).
			int restSeatNumber = flightScheduled.getCabinInfo().get(0).getRestSeatNumber();
			if (restSeatNumber < 9) {
				holder.seatCount.setVisibility(View.VISIBLE);
				holder.seatCount.setText("仅剩" + restSeatNumber + "张");
			} else {
				holder.seatCount.setVisibility(View.GONE);
			}

			// An empty terminal adds nothing, so the label is just the airport name.
			String fromTerminal = flightScheduled.getFromTower();
			String termialFrom = StringUtils.isEmpty(fromTerminal) ? "" : (fromTerminal);

			holder.fromAirport.setText(flightScheduled.getFromAirportCN() + termialFrom);

			String toTerminal = flightScheduled.getToTower();
			String termialTo = StringUtils.isEmpty(toTerminal) ? "" : (toTerminal);
			holder.toAirport.setText(flightScheduled.getToAirportCN() + termialTo);

			// A stop count of 0 shows the direct layout; any other count shows the stopover layout
			// labelled "经停".
			if (flightScheduled.getStopCount() == 0) {
				holder.directLayout.setVisibility(View.VISIBLE);
				holder.undirectLayout.setVisibility(View.GONE);
			} else {
				holder.directLayout.setVisibility(View.GONE);
				holder.undirectLayout.setVisibility(View.VISIBLE);
				holder.status.setText("经停");
			}

			holder.flightName.setText(flightScheduled.getFlightNoCN());
			AppFsPolicy policy = flightScheduled.getCabinInfo().get(0).getPolicy().get(0);
			holder.priceTextView.showPrice(CommonUtils.round(policy.getSettlement()));

			// When the app's static API user name equals the instance's user name, the rebate is
			// masked as "返点--". Otherwise it is blank when both rebate values are 0, "返点P%" when
			// cash is 0, and "返点P%+C" otherwise; for example point 3 and cash 10 give "返点3%+10".
			if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
				
				holder.pricePercent.setText("返点" + "--");
			} else {
				if (policy.getReturnPoint() == 0 && policy.getReturnCash() == 0) {
					holder.pricePercent.setText("");
				} else {
					if(policy.getReturnCash()==0){
						holder.pricePercent.setText("返点" + policy.getReturnPoint()+ "%" );
					}else{
						holder.pricePercent.setText("返点" + policy.getReturnPoint()+"%"+"+" +policy.getReturnCash() );
					}
					
				}
			}

			// The cabinCode view holds the flight duration, not a cabin code.
			holder.cabinCode.setText(getFlightDuration(flightScheduled.getFromDate(), flightScheduled.getToDate()));

			ImageLoader.getInstance().displayImage(Urls.IMAGE_SERVICE + flightScheduled.getAirCompanyLogo(), holder.icon_flight,
					flightLogoOptions());
			
			// Installed again on every getView call; each install replaces the previous one, and
			// all of them behave the same.
			mFlyInfoSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

					// Tapping a new row marks it open. Tapping the same row again flips the state,
					// so a second tap turns the arrow back to collapsed.
					if (indexSelectd != position) {
						isSeleted = true;
					} else {
						isSeleted = !isSeleted;
					}
					indexSelectd = position;
					// Rebinds the visible rows so the arrow icons follow the new indexSelectd and
					// isSeleted before the panels are changed below.
					mAdapter.notifyDataSetChanged();
					// 列表中第二个可见子项，用于计算滚动偏移
					final View mTempView = mFlyInfoSearchListView.getChildAt(1);
					// 当前项展开，其余的都折叠
					LinearLayout mFlightCabininfoContainer;
					// Walks the cache by index, comparing each index with the tapped position. A
					// matching entry is toggled, and every other entry has its cabin views removed
					// and hidden.
					int count = viewArray.size();
					for (int i = 0; i < count; i++) {
						final View contentView = viewArray.valueAt(i);
						mFlightCabininfoContainer = (LinearLayout) contentView.findViewById(R.id.flight_cabininfo_container);
						if (i != position) {
							mFlightCabininfoContainer.removeAllViews();
							mFlightCabininfoContainer.setVisibility(View.GONE);
						} else {
							// A hidden panel is filled and shown; an already visible one is only
							// hidden, keeping its cabin views for a later reopen.
							if (mFlightCabininfoContainer.getVisibility() == View.GONE) {
								final List<AppCabinInfo> cabinInfo = flightScheduledListSecond.get(position).getCabinInfo();

								// Cabin views are built only for an empty panel, so reopening a
								// row that was collapsed by a second tap does not add duplicates.
								if (mFlightCabininfoContainer.getChildCount() == 0) {
									for (int j = 0; j < cabinInfo.size(); j++) {
										final int j2 = j; 
										AppFsPolicy policy = cabinInfo.get(j).getPolicy().get(0);
										View view2 = View.inflate(mActivity, R.layout.container_cabininfo_domestic, null);
										PriceTextView priceView = (PriceTextView) view2.findViewById(R.id.price_inner_view);
										TextView mCabinCode = (TextView) view2.findViewById(R.id.cabincode_cn);
										TextView cabinCount = (TextView) view2.findViewById(R.id.cabin_count);

										TextView priceReturn = (TextView) view2.findViewById(R.id.price_return);
										TextView priceReward = (TextView) view2.findViewById(R.id.price_reward);
										ImageView isArmyImg = (ImageView) view2.findViewById(R.id.is_army_image);
										// 座位状态

										mCabinCode.setText(cabinInfo.get(j).getCabinCodeCN());

										// Uses the same rule as the row summary: fewer than 9
										// remaining seats shows the "仅剩N张" count, otherwise it is
										// hidden.
										if (cabinInfo.get(j).getRestSeatNumber() < 9) {
											showView(cabinCount);
											cabinCount.setText("仅剩" + (cabinInfo.get(j).getRestSeatNumber()) + "张");
										} else {
											goneView(cabinCount);
										}

										priceView.showPrice(CommonUtils.round(policy.getSettlement()));

										// Same rebate text as the row, without the "返点" prefix.
										// The reward label appears whenever either rebate value is
										// non-zero.
										if (policy.getReturnPoint() == 0 && policy.getReturnCash() == 0) {
											priceReturn.setText("");
											priceReturn.setVisibility(View.GONE);
											goneView(priceReward);
										} else {
											if (policy.getReturnCash() == 0) {
												priceReturn.setText(policy.getReturnPoint() + "%");
												priceReturn.setVisibility(View.VISIBLE);
												showView(priceReward);
											} else {
												showView(priceReward);
												priceReturn.setText(policy.getReturnPoint() + "%" + "+" + policy.getReturnCash());
												priceReturn.setVisibility(View.VISIBLE);
											}
										}

										// The badge depends on a non-empty tripartite number in
										// the cabin's first policy, not on the flight's army-rule
										// flag used in the row.
										if (!TextUtils.isEmpty(policy.getTripartiteNo())) {
											showView(isArmyImg);
										} else {
											goneView(isArmyImg);
										}
										mFlightCabininfoContainer.addView(view2);
										
										// j2 copies the loop index so the listener sends this
										// cabin's index, along with the tapped return flight.
										view2.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												Bundle bundle = new Bundle();
												bundle.putSerializable("AppFsFlightScheduledFirst", mAppFsFlightScheduledFirst);
												bundle.putInt("AppFsFlightScheduledPositionFirst", appFsFlightScheduledPositionFirst);
												bundle.putSerializable("AppFsFlightScheduledSecond", flightScheduledListSecond.get(position));
												bundle.putInt("AppFsFlightScheduledPositionSecond", j2);
												bundle.putString("startDate", mStartDate);
												bundle.putString("endDate", mEndDate);
												// Outbound start and end come from the outbound
												// flight object here, not from the
												// startDateLongFirst and endDateLongFirst extras
												// read in onCreate.
												bundle.putString("startDateLongFirst", mAppFsFlightScheduledFirst.getFromDate());
												bundle.putString("endDateLongFirst", mAppFsFlightScheduledFirst.getToDate());
												bundle.putString("startDateLongSecond", flightScheduledListSecond.get(position).getFromDate());
												bundle.putString("endDateLongSecond", flightScheduledListSecond.get(position).getToDate());
												bundle.putString("fromLocation", mFirstFrom);
												bundle.putString("toLocation", mFirstTo);
												CommonUtils.openActivity(mActivity, ActivityBaojia.class, bundle);
											}
										});

									}
								}

								// Row 0 is already at the top, so it gets no scroll. Posting to a
								// Handler runs the scroll after the pending relayout from
								// notifyDataSetChanged and the visibility changes.
								if (position > 0) {
									new Handler().post(new Runnable() {

										@TargetApi(Build.VERSION_CODES.HONEYCOMB)
										@SuppressLint("NewApi")
										@Override
										public void run() {
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
												// Scrolls the row above the tapped one to a negative
												// offset equal to the height of the second visible
												// child, so the tapped row ends up near the top over
												// 300 ms. Devices older than Honeycomb skip the
												// scroll.
												mFlyInfoSearchListView.smoothScrollToPositionFromTop(position - 1, -mTempView.getHeight(), 300);
											}
										}
									});
								}
								mFlightCabininfoContainer.setVisibility(View.VISIBLE);
							} else {
								mFlightCabininfoContainer.setVisibility(View.GONE);
							}
						}
					}
				}

			});

			return convertView;
		}

		/**
		 * Caches the row's child views as the view's tag so later getView calls for a cached
		 * position skip the findViewById lookups.
		 */
		private class ViewHolder {
			TextView cabinCode;
			TextView fromTime;
			TextView toTime;
			TextView fromAirport;
			TextView toAirport;
			TextView pricePercent;
			TextView flightName;
			TextView status;
			TextView crossDay;
			TextView seatCount;
			PriceTextView priceTextView;
			LinearLayout directLayout;
			LinearLayout undirectLayout;
			ImageView icon;
			ImageView icon_flight;
			ImageView img;
			
		

		}

		/**
		 * Maps list position to its single inflated row view. The cache only grows while the
		 * adapter exists, and the click listener reads it to find each row's cabin container.
		 */
		SparseArray<View> viewArray = new SparseArray<View>();

	}
}
