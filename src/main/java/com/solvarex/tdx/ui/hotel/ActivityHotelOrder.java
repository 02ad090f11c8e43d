/*
 * Builds a hotel search from a city, check-in and check-out dates, a room count and an optional
 * keyword, then opens the hotel list screen with it. Dates start as today and tomorrow. City and
 * dates are chosen on other screens through startActivityForResult and written back in
 * onActivityResult. The room count comes from a bottom popup grid, and isPopupRoomViewShow makes
 * taps on the room text alternate between opening and closing it. On search, the night and room
 * counts are parsed back out of the displayed texts, and the city name is mapped to a code from an
 * asset JSON file.
 */
package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotel.HotelCity;
import com.solvarex.tdx.entity.hotelsearch.SearchCondition;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityHotelOrder extends BaseActivity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to tell the city
	 * result apart from the date result.
	 */
	private final static int SELECT_CITY = 300;
	private final static int DATE_TIME_SELECT = 301;
	private ImageView mImgBack;
	private RelativeLayout mSelectDate;
	private TextView mTvCheckin, mTvCheckout;
	private TextView mStartWeekday, mEndWeekday;
	private TextView mTvLocation;
	TextView mTvRoom, mTvDay;
	private TextView mTvSearch;
	EditText mEtKey;

	private PopupWindow popWindow;
	private View mView;
	private View mMenuView;

	Activity mActivity = this;

	List<String> mItems = new ArrayList<String>();
	/**
	 * GridAdapter turns this into the labels "1间" to "5間".
	 */
	private final static int ROOM = 5; // 可选房间数
	GridView mGridView;
	GridAdapter gridAdapter;
	/**
	 * Grid position last tapped; -1 until a tap, so until then highlighting depends only on the
	 * room text.
	 */
	private int mSelectItem = -1;
	LinearLayout mPopupContainerBottom; // popup container
	PopupManger mPopupManager; // popup root

	/**
	 * Dates held as strings in TimeUtils.DATE_FORMAT_DATE; onCreate sets them first and the date
	 * picker result replaces them.
	 */
	String mDatetimeStart = "";
	String mDatetimeEnd = "";

	/**
	 * Lets a second tap on the room text close the open popup instead of stacking another one.
	 */
	boolean isPopupRoomViewShow = false;

	private SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_DATE;
	private Calendar calendar = Calendar.getInstance();

	/**
	 * 获取城市code
	 */
	final String getCityCode(String city) {
		// hotelcity.json
		String json = FileUtil.readAssets(mActivity, "hotelcity.json");
		// The asset is read and parsed again on every call, which is every search.
		List<HotelCity> list = gson.fromJson(json, new TypeToken<List<HotelCity>>() {
		}.getType());

		String code = "";
		// The loop never breaks, so if several entries share the name the last one wins; with no
		// match the result stays an empty string.
		for (HotelCity item : list) {
			code = StringUtils.isEquals(item.getCityName(), city) ? item.getCityCode() : code;
		}

		return code;
	}

	// true when booking is still allowed: check-in is not today, or it is before 18:00
	final boolean isOverTime() {

		return TimeUtils.getDate(mDatetimeStart, TimeUtils.DATE_FORMAT_DATE.format(new Date())) != 0
				|| !TimeUtils.getTime(Integer.toString(new Date().getHours()), "18");
	}

	/**
	 * Creates the manager only once but registers the close listener on every open, so closing the
	 * popup by any route clears isPopupRoomViewShow. Returns the inflated layout so the caller can
	 * find the grid inside it.
	 */
	final View setCurrentLayoutBottom(int layout){
		if(mPopupManager == null)
			mPopupManager = new PopupManger(mActivity);
		
		mPopupManager.setOnPopupClose(new PopupManger.OnPopupClose() {
				
				@Override
				public void onPopupClose() {
					isPopupRoomViewShow = false;
				}
			});

		return mPopupManager.showPopupWindow(mPopupContainerBottom, layout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves every field unchanged.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {


			case SELECT_CITY:
				String hotCity = bundle.getString("hotCity");
				mTvLocation.setText(hotCity);
				
				break;
			case DATE_TIME_SELECT:
				// Checkin
				mDatetimeStart = bundle.getString("datetime_start");
				mTvCheckin.setText(StringUtils.getDate(mDatetimeStart));

				// Checkout
				mDatetimeEnd = bundle.getString("datetime_end");
				mTvCheckout.setText(StringUtils.getDate(mDatetimeEnd));

				// The night count is shown as "共N晚"; the search handler drops the first and last
				// characters to get N back, so "共2晚" yields 2.
				mTvDay.setText("共" + TimeUtils.getDate(mDatetimeStart, mDatetimeEnd) + "晚");

				try {
					// 设置日期
					mStartWeekday.setText(TimeUtils.getWeekOfDate(sdf.parse(mDatetimeStart)));
					mEndWeekday.setText(TimeUtils.getWeekOfDate(sdf.parse(mDatetimeEnd)));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hotel_order);

		mStartWeekday = (TextView) findViewById(R.id.tv_start_week);
		mEndWeekday = (TextView) findViewById(R.id.tv_end_week);

		mPopupContainerBottom = (LinearLayout) findViewById(R.id.popup_containerbottom);

		// back
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		// checkin
		mDatetimeStart = TimeUtils.DATE_FORMAT_DATE.format(new Date());

		// checkout
		try {
			// Checkout is check-in plus one day; Calendar.add carries into the month and year, so
			// the last day of December becomes 1 January.
			calendar.setTime(TimeUtils.DATE_FORMAT_DATE.parse(mDatetimeStart));
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			mDatetimeEnd = TimeUtils.DATE_FORMAT_DATE.format(calendar.getTime());

			// 设置日期
			mStartWeekday.setText(TimeUtils.getWeekOfDate(sdf.parse(mDatetimeStart)));
			mEndWeekday.setText(TimeUtils.getWeekOfDate(sdf.parse(mDatetimeEnd)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// calendar的设置
		mTvCheckin = (TextView) findViewById(R.id.tv_checkin);
		mTvCheckout = (TextView) findViewById(R.id.tv_checkout);

		mTvCheckin.setText(StringUtils.getDate(mDatetimeStart));
		mTvCheckout.setText(StringUtils.getDate(mDatetimeEnd));

		// 日期的选择
		mSelectDate = (RelativeLayout) findViewById(R.id.select_date);
		mSelectDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mActivity, ActivityHotelDate.class);
				intent.putExtra("datetime_start", mDatetimeStart);
				intent.putExtra("datetime_end", mDatetimeEnd);
				startActivityForResult(intent, DATE_TIME_SELECT);
			}
		});





		// location
		mTvLocation = (TextView) findViewById(R.id.tv_location);





		mTvLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mActivity, ActivityHotCityHotel.class);
				startActivityForResult(intent, SELECT_CITY);

			}
		});

		// room
		mTvRoom = (TextView) findViewById(R.id.tv_room);

		mTvRoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// 键盘隐藏
				if(!isPopupRoomViewShow){
					// peekDecorView can return null before the window's decor exists, hence the
					// check before hiding the keyboard that the keyword field may have opened.
					View v = getWindow().peekDecorView();
					if (null != v) {
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					final LinearLayout roomLayout = (LinearLayout)setCurrentLayoutBottom(R.layout.popupwindow_room);
					

				mGridView = (GridView) roomLayout.findViewById(R.id.gridView);
				// A new adapter is built on every open, and its constructor refills mItems.
				gridAdapter = new GridAdapter(mActivity);
				mGridView.setAdapter(gridAdapter);
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// The position is stored before notifyDataSetChanged so that getView draws
						// the new highlight. The label goes into mTvRoom, which the search handler
						// parses.
						gridAdapter.setSeclection(arg2);
						mTvRoom.setText(mItems.get(arg2));
						// 刷新GridView和TextView的显示
						gridAdapter.notifyDataSetChanged();
						mPopupManager.closePopupWindow(mPopupContainerBottom);
					}
				});
					// Set only after the popup and its grid are wired up.
					isPopupRoomViewShow = true;
				}else{
					mPopupManager.closePopupWindow(mPopupContainerBottom);
					isPopupRoomViewShow = false;
					
				}
			}
		});

		// num of day
		mTvDay = (TextView) findViewById(R.id.tv_day);

		mTvSearch = (TextView) findViewById(R.id.tv_search);
		mEtKey = (EditText) findViewById(R.id.et_key);

		// 酒店名+商圈ID查询

		mTvSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Search goes ahead only when isOverTime returns true; otherwise a toast asks for
				// another date.
				if (isOverTime()) {
					// The room count is read from the first character of the room text, so "3间"
					// gives 3; this holds because ROOM is below 10.
					SearchCondition searchCondition = new SearchCondition(getCityCode(mTvLocation.getText().toString()), mDatetimeStart, mDatetimeEnd,
							Integer.parseInt(mTvDay.getText().toString().substring(1, mTvDay.getText().toString().length() - 1)),
							Integer.parseInt(mTvRoom.getText().toString().substring(0, 1)), mEtKey.getText().toString());
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("searchCondition", searchCondition);
					bundle.putString("city",mTvLocation.getText().toString());
					CommonUtils.openActivity(mActivity, ActivityHotelList.class, bundle);
				} else {
					ToastUtils.show(mActivity, "今天18:00之后不能预订，请重新选择日期！");
				}
				
			
			}
		});

	}

	/**
	 * Works on the activity's shared mItems, and reads mSelectItem and mTvRoom from the outer
	 * class to decide which cell is highlighted.
	 */
	public class GridAdapter extends BaseAdapter {
		private Context mContext;

		public GridAdapter(Context context) {

			// Clearing first stops labels from repeating when the popup is opened again.
			mItems.clear();
			for (int i = 0; i < ROOM; i++) {
				mItems.add((i + 1) + "间");
			}
			mContext = context;
		}

		@Override
		public int getCount() {
			// Both branches return mItems.size().
			return mItems.size() == 0 ? 0 : mItems.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mItems.get(arg0) == null ? null : mItems.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {
			if (view == null) {
				// Inflates only when no recycled view is given, so every later step must reset the
				// text and colors itself.
				view = LayoutInflater.from(mContext).inflate(R.layout.item_room_gridview, null);
			}

			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			TextView textView = (TextView) view.findViewById(R.id.tv_item);

			textView.setText(mItems.get(arg0));

			// click item change background color
			if (mSelectItem != arg0 && !StringUtils.isEquals(mTvRoom.getText().toString(), mItems.get(arg0))) {
				layout.setBackgroundResource(R.drawable.border_blue);
				textView.setTextColor(getResources().getColor(R.color.blue));
			} else {

				layout.setBackgroundResource(R.drawable.block_blue_new);
				textView.setTextColor(getResources().getColor(R.color.white));
			}

			return view;
		}

		/**
		 * Only stores the position; the caller must call notifyDataSetChanged for the grid to
		 * redraw.
		 */
		public void setSeclection(int position) {
			mSelectItem = position;
		}
	}
}
