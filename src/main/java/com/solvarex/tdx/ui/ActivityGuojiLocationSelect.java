/*
 * Lets the user choose the departure and arrival cities, travel dates, cabin class, direct-only
 * and one-way or round trip for an international flight search, then opens a results screen with
 * those choices in a Bundle. onCreate binds the views, sets the default cities and the tab width,
 * then wires the listeners. City and date pickers are opened with startActivityForResult, and
 * their answers arrive in onActivityResult, which updates the labels and the code fields. The swap
 * button slides the two city labels past each other instead of swapping their text, so the reverse
 * flag decides which label and code each tap or pick maps to. putData sends the names, codes and
 * date strings kept in fields.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.util.AnimUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.EventParamKeyEnum;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// 国际机票地点选择页面

public class ActivityGuojiLocationSelect extends BaseActivity {
	// 国际机票选择
	private static final int SELECT_STARTDAY_CALENDARLIST = 1;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; each must
	 * stay distinct.
	 */
	private static final int SELECT_ENDDAY_CALENDARLIST = 2;
	private static final int SELECT_START_CITY = 3;
	private static final int SELECT_END_CITY = 4;

	Activity mActivity = this;
	private Button mSearchAction;
	private ImageView mBack;
	private TextView mStartWeekday;
	private TextView mEndWeekday;
	private TextView mStartTime;
	private TextView mEndTime;
	private View mLocationSearchStart;
	private View mLocationSearchEnd;
	TextView mLocationTo;
	TextView mLocationFrom;
	TextView mOneWay;
	TextView mRoundTrip;
	/**
	 * Starting values of the codes that putData sends, used until a city is picked; each tap of
	 * the swap button exchanges them.
	 */
	String locationFromCode = "SHA";
	String locationToCode = "PAR";
	/**
	 * Departure and arrival names sent by putData, refreshed from the labels by cityFromTo or
	 * cityToFrom.
	 */
	private String fromCity;
	private String toCity;
	// 是否反转了
	boolean reverse = false;
	ImageView mlocationReverse;
	/**
	 * Animation length in milliseconds; the fades use duration / 3 * 2, which is 332 here because
	 * of integer division.
	 */
	int duration = 500;

	// 是否选择了往返
	boolean isRound = false;
	LinearLayout mRoundTripLayout;
	View moveBg;
	/**
	 * Current horizontal offset of moveBg under the tab labels: 0 for one-way, moveBg's width for
	 * round trip. It is passed to AnimUtil.move as the start point of the next slide.
	 */
	int startLeft;

	/**
	 * Selected dates in TimeUtils.DATE_FORMAT_DATE text form; the search compares and sends these,
	 * not the displayed month-day labels.
	 */
	String mStartTimeStr;
	String mEndTimeStr;

	DisplayMetrics dm;
	// 机舱等级
	private View linearCabinRank;
	TextView mTvCabinRank;

	/**
	 * Stores the two codes as given; callers pass them crossed to exchange departure and arrival.
	 */
	final void changeCityToFrom(String from, String to) {
		locationFromCode = from;
		locationToCode = to;
	}

	final void cityFromTo() {
		fromCity = mLocationFrom.getText().toString();
		toCity = mLocationTo.getText().toString();
	}

	/**
	 * Reads the names crossed, for when reverse is set and the labels have moved past each other
	 * on screen.
	 */
	final void cityToFrom() {
		fromCity = mLocationTo.getText().toString();
		toCity = mLocationFrom.getText().toString();
	}

	// 2015-03-23--3月23日
	private String getChineseFormteDate(String date) {
		// Drops the first five characters (year and dash) and turns the rest into month-day form:
		// a value shaped YYYY-MM-DD becomes MM月DD日, keeping any leading zero. Input shorter than
		// five characters makes substring throw.
		String text = date.substring(5, date.length());
		text = text.replaceAll("-", "月") + "日";
		return text;
	}

	/**
	 * Paint with a 25dp text size, used only to measure city names for the swap distance.
	 */
	Paint mCityPaint;

	private HashMap<String, Object> getSearch(String from, String to,
			String start, String end) {
		HashMap<String, Object> event = new HashMap<String, Object>();
		event.put(EventParamKeyEnum.LOCATIONFROM.getKey(), from);
		event.put(EventParamKeyEnum.LOCATIONTO.getKey(), to);
		event.put(EventParamKeyEnum.DATEFROM.getKey(), start);
		event.put(EventParamKeyEnum.DATETO.getKey(), end);
		return event;
	}

	private void initData() {
		mLocationTo.setText("巴黎"); mLocationFrom.setText("上海");
		cityFromTo();
		dm = CommonUtils.getScreenParams(mActivity);
		// moveBg covers half the screen, one tab's width; that width later becomes the round-trip
		// offset.
		moveBg.getLayoutParams().width = dm.widthPixels / 2;// 设置宽度
		moveBg.requestLayout();
	}

	private void initListener() {
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 机舱等级
		linearCabinRank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddguojiPassenger.showInterCabinRank(mTvCabinRank, mActivity);
			}
		});

		// Default dates are offsets 2 and 6 from today through TimeUtils.getDefineDate; today is
		// also given to each calendar picker as its datetime extra.
		Date nowTime = new Date();
		SimpleDateFormat mFormat = TimeUtils.DATE_FORMAT_DATE;
		final String today = mFormat.format(nowTime);
		final String tomorrow = TimeUtils.getDefineDate(today, 2);
		final String endDay = TimeUtils.getDefineDate(today, 6);
		mStartTimeStr = tomorrow;
		mEndTimeStr = endDay;
		mStartTime.setText(getChineseFormteDate(tomorrow));
		mEndTime.setText(getChineseFormteDate(endDay));

		mLocationSearchStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With reverse set, the labels have traded places on screen, so the tapped area
				// opens the picker for the other role; onActivityResult then writes the code that
				// matches the visual position.
				if (!reverse)
					searchStartCity();
				else
					searchEndCity();
			}
		});
		mLocationSearchEnd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!reverse)
					searchEndCity();
				else
					searchStartCity();
			}
		});
		// 查询
		mSearchAction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only round trips check the date order; a result of 1 from compareDate stops the
				// search with a toast, and nothing is opened.
				if (isRound) {
					// 如果是往返，但是时间设置不合法，提示用户
					if (CommonUtils.compareDate(mStartTimeStr, mEndTimeStr) == 1) {
						ToastUtils.show(mActivity, "返程时间不可以早于去程时间");
						return;
					}
				}
				putData();
			}
		});

		mStartTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						ActivityCalendarList.class);
				Bundle bundle = new Bundle();
				bundle.putString("datetime", today);
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_STARTDAY_CALENDARLIST);
			}
		});

		mEndTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						ActivityCalendarList.class);
				Bundle bundle = new Bundle();
				bundle.putString("datetime", today);
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_ENDDAY_CALENDARLIST);
			}
		});

		// Weekday labels for the default dates; a parse failure leaves them unset but does not
		// stop setup.
		try {
			mStartWeekday.setText(TimeUtils.getWeekOfDate(mFormat
					.parse(tomorrow)));
			mEndWeekday
					.setText(TimeUtils.getWeekOfDate(mFormat.parse(endDay)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Distances must exist before the first swap tap; the posted runnables run after the
		// labels are laid out.
		measureLocationDistance();
		mlocationReverse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips reverse and slides the labels by their measured distances, From
				// to the right and To to the left, or back to 0. Only translationX changes, never
				// the text. cityToFrom or cityFromTo then reads the names for the new order, and
				// the codes are exchanged in either direction.
				ObjectAnimator.ofFloat(mlocationReverse, "rotation", new float[] { 0, 360 })
						.setDuration(duration).start();
				reverse = !reverse;
				if (reverse) {
					ObjectAnimator.ofFloat(mLocationFrom, "translationX",
							new float[] { 0, locationReverseDistanceFrom })
							.setDuration(duration).start();
					ObjectAnimator.ofFloat(mLocationTo, "translationX",
							new float[] { 0, -locationReverseDistanceTo })
							.setDuration(duration).start();
					cityToFrom();
					changeCityToFrom(locationToCode, locationFromCode);
				} else {
					ObjectAnimator.ofFloat(mLocationFrom, "translationX",
							new float[] { locationReverseDistanceFrom, 0 })
							.setDuration(duration).start();
					ObjectAnimator.ofFloat(mLocationTo, "translationX",
							new float[] { -locationReverseDistanceTo, 0 })
							.setDuration(duration).start();
					cityFromTo();
					changeCityToFrom(locationToCode, locationFromCode);
				}
			}
		});
		mOneWay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOneWay.setTextColor(getResources()
						.getColor(R.color.bar_color));
				mRoundTrip
						.setTextColor(getResources().getColor(R.color.font_nor));
				// moveBg slides back to 0, and the return-date row slides right by a third of its
				// width while fading. It is then hidden with INVISIBLE, which keeps its space in
				// the layout.
				AnimUtil.move(moveBg, startLeft, 0, 0, 0);
				startLeft = 0;
				AnimationSet set = new AnimationSet(true);
				Animation translateAni = new TranslateAnimation(0,
						(mRoundTripLayout.getWidth() / 3) * 1, 0, 0);
				translateAni.setDuration(duration);
				translateAni.setFillAfter(true);
				Animation alpha = new AlphaAnimation(1, 0);
				alpha.setDuration(duration / 3 * 2);
				set.addAnimation(translateAni);
				set.addAnimation(alpha);
				mRoundTripLayout.setAnimation(set);
				set.startNow();
				mRoundTripLayout.setVisibility(View.INVISIBLE);
				isRound = false;
			}
		});

		mRoundTrip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOneWay.setTextColor(getResources()
						.getColor(R.color.font_nor));
				mRoundTrip.setTextColor(getResources().getColor(
						R.color.bar_color));
				// moveBg slides from its current offset to its own width, under the round-trip
				// tab. The return row is made visible before its slide-in and fade so the
				// animation can show.
				AnimUtil.move(moveBg, startLeft, moveBg.getWidth(), 0, 0);
				startLeft = moveBg.getWidth();
				mRoundTripLayout.setVisibility(View.VISIBLE);
				AnimationSet set = new AnimationSet(true);
				Animation translateAni = new TranslateAnimation(
						(mRoundTripLayout.getWidth() / 3) * 1, 0, 0, 0);
				translateAni.setDuration(duration);
				translateAni.setFillAfter(true);
				Animation alpha = new AlphaAnimation(0, 1);
				alpha.setDuration(duration / 3 * 2);
				set.addAnimation(translateAni);
				set.addAnimation(alpha);
				mRoundTripLayout.setAnimation(set);
				set.startNow();
				isRound = true;
			}
		});
	}

	private void initView() {
		mCityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCityPaint.setTextSize(CommonUtils.dip2px(mActivity, 25));

		TextView tvTitle = (TextView) findViewById(R.id.tv_title_guojiLocation);
		tvTitle.setText("国际机票");
		((RelativeLayout) findViewById(R.id.is_direct_flight))
				.setVisibility(View.VISIBLE);
		// 舱位等级
		linearCabinRank = (LinearLayout) findViewById(R.id.linear_cabinRank);
		linearCabinRank.setVisibility(View.VISIBLE);
		mTvCabinRank = (TextView) findViewById(R.id.tv_cabinRank);

		mLocationSearchStart = findViewById(R.id.location_search_start);
		mLocationSearchEnd = findViewById(R.id.location_search_end);

		mOneWay = (TextView) findViewById(R.id.oneway);
		mRoundTrip = (TextView) findViewById(R.id.roundtrip);
		mRoundTripLayout = (LinearLayout) findViewById(R.id.round_trip_layout);

		mBack = (ImageView) findViewById(R.id.back);
		mStartTime = (TextView) findViewById(R.id.start_time);
		mEndTime = (TextView) findViewById(R.id.end_time);
		mStartWeekday = (TextView) findViewById(R.id.start_weekday);
		mEndWeekday = (TextView) findViewById(R.id.end_weekday);
		mSearchAction = (Button) findViewById(R.id.search_action);

		mlocationReverse = (ImageView) findViewById(R.id.location_reverse);

		mSwitch = (ShSwitchView) findViewById(R.id.switch_isDirect);
		mLocationFrom = (TextView) findViewById(R.id.location_from);
		mLocationTo = (TextView) findViewById(R.id.location_to);
		moveBg = findViewById(R.id.move_bg);
	}

	/**
	 * Horizontal distances each label moves when swapped; measureLocationDistance sets them later,
	 * and they stay 0 until its runnables run.
	 */
	int locationReverseDistanceFrom;
	int locationReverseDistanceTo;

	// 测量城市名宽度，计算交换城市时的平移距离
	private void measureLocationDistance() {
		// post defers the measuring to the UI queue, after layout; names longer than four
		// characters are measured on their first four only, and +0.5f rounds the width. Example: a
		// 1080px screen, 25dp converting to 75px and a 150px name give 1080 - 150 - 150 = 780.
		mLocationFrom.post(new Runnable() {
			@Override
			public void run() {
				String fromString = mLocationFrom.getText().toString();
				int fromLoactionDistance;
				if (fromString.length() > 4)
					fromLoactionDistance = (int) (mCityPaint.measureText(
							fromString, 0, 4) + 0.5f);
				else
					fromLoactionDistance = (int) (mCityPaint
							.measureText(fromString) + 0.5f);

				locationReverseDistanceFrom = dm.widthPixels
						- CommonUtils.dip2px(mActivity, 25) * 2
						- fromLoactionDistance;
			}
		});

		// Same rule for the arrival label, whose distance feeds the leftward slide.
		mLocationTo.post(new Runnable() {
			@Override
			public void run() {
				String toString = mLocationTo.getText().toString();
				int toLoactionDistance;
				if (toString.length() > 4)
					toLoactionDistance = (int) (mCityPaint.measureText(
							toString, 0, 4) + 0.5f);
				else
					toLoactionDistance = (int) (mCityPaint
							.measureText(toString) + 0.5f);

				locationReverseDistanceTo = dm.widthPixels
						- CommonUtils.dip2px(mActivity, 25) * 2
						- toLoactionDistance;
			}
		});
	}

	private ShSwitchView mSwitch;

	// 传值到详情页面
	final void putData() {
		// Names, codes, the start date, the cabin type from AddguojiPassenger.getCabinType on the
		// label text, and isDirect from mSwitch.a() go to both result screens. endTime is added
		// only for round trips, which open ActivityGuijiRoundFirst instead of
		// ActivityGuojiFlights.
		Bundle bundle = new Bundle();
		bundle.putString("locationFrom", fromCity);
		bundle.putString("locationTo", toCity);
		bundle.putString("locationFromCode", locationFromCode);
		bundle.putString("locationToCode", locationToCode);
		bundle.putString("locationTo", toCity);
		bundle.putString("startTime", mStartTimeStr);
		String cabinRank = mTvCabinRank.getText().toString();
		cabinRank = AddguojiPassenger.getCabinType(cabinRank);
		bundle.putString("cabinRank", cabinRank);
		if (mSwitch.a())
			bundle.putBoolean("isDirect", true);
		else
			bundle.putBoolean("isDirect", false);

		if (isRound == false) {
			CommonUtils.openActivity(mActivity, ActivityGuojiFlights.class,
					bundle);
		} else {
			bundle.putString("endTime", mEndTimeStr);
			CommonUtils.openActivity(mActivity, ActivityGuijiRoundFirst.class,
					bundle);
		}
	}

	final void searchEndCity() {
		// isStart tells ActivityGuojiHotCity which role is being picked; it comes back in the
		// result extras, where onActivityResult checks it.
		Intent intent = new Intent(mActivity, ActivityGuojiHotCity.class);
		intent.putExtra("isStart", false);
		startActivityForResult(intent, SELECT_END_CITY);
	}

	final void searchStartCity() {
		Intent intent = new Intent(mActivity, ActivityGuojiHotCity.class);
		intent.putExtra("isStart", true);
		startActivityForResult(intent, SELECT_START_CITY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so backing out of a picker keeps the earlier
		// values.
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			String datetime = extras.getString("datetime");
			boolean isStart = extras.getBoolean("isStart");
			SimpleDateFormat simpleDateFormat = TimeUtils.DATE_FORMAT_DATE;
			switch (requestCode) {
			case SELECT_STARTDAY_CALENDARLIST:
				// Stores the raw picked date for the search and the order check; the label goes
				// through getDefineDate with offset 0, then month-day form.
				mStartTimeStr = datetime;
				try {
					mStartWeekday.setText(TimeUtils
							.getWeekOfDate(simpleDateFormat
									.parse(mStartTimeStr)));
					String text = TimeUtils.getDefineDate(datetime, 0);
					text = getChineseFormteDate(text);
					mStartTime.setText(text);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			case SELECT_ENDDAY_CALENDARLIST:
				mEndTimeStr = datetime;
				try {
					mEndWeekday.setText(TimeUtils
							.getWeekOfDate(simpleDateFormat.parse(datetime)));
					String text = TimeUtils.getDefineDate(datetime, 0);
					text = getChineseFormteDate(text);
					mEndTime.setText(text);
				} catch (ParseException e) {
				}
				break;

			case SELECT_START_CITY:
				CityInfoNew city = (CityInfoNew) extras
						.getSerializable("hotCity");
				// The picked name goes into mLocationFrom, but with reverse set that label sits in
				// the arrival spot, so the code goes to locationToCode. The distances are measured
				// again for the new name's width.
				if (isStart) {
					mLocationFrom.setText(city.getCityName());
					measureLocationDistance();
					if (reverse) {
						locationToCode = city.getCityCode();
						cityToFrom();
					} else {
						locationFromCode = city.getCityCode();
						cityFromTo();
					}
				}
				break;

			case SELECT_END_CITY:
				// Mirror of the start case: mLocationTo gets the name, and when reversed its code
				// becomes the departure code.
				if (!isStart) {
					city = (CityInfoNew) extras.getSerializable("hotCity");
					mLocationTo.setText(city.getCityName());
					measureLocationDistance();
					if (reverse) {
						locationFromCode = city.getCityCode();
						cityToFrom();
					} else {
						locationToCode = city.getCityCode();
						cityFromTo();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initView binds the views and creates mCityPaint, initData sets dm and the
		// default names, and initListener then relies on both when measuring.
		setContentView(R.layout.activity_location);
		initView();
		initData();
		initListener();
	}
}
