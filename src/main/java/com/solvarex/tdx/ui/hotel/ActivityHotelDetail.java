package com.solvarex.tdx.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.BookingClass;
import com.solvarex.tdx.entity.hotelsearch.HotelDetail;
import com.solvarex.tdx.entity.hotelsearch.HotelDetailRequest;
import com.solvarex.tdx.entity.hotelsearch.HotelDetailRoot;
import com.solvarex.tdx.entity.hotelsearch.PriceRate;
import com.solvarex.tdx.entity.hotelsearch.RoomCat;
import com.solvarex.tdx.entity.hotelsearch.SearchCondition;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 酒店详情：酒店信息、房型及价格
 */
public class ActivityHotelDetail extends BaseActivity {

	BaseActivity mActivity = this;

	private ImageView mImgBack;
	private ImageView mImgHotel;
	private TextView mTvHotelName;
	private TextView mTvStar;
	private TextView mTvAddress;
	private TextView mTvIntro;
	private TextView mTvFacility;
	private TextView mTvCheckin, mTvCheckout, mTvNight;
	private ListView mLvRoom;

	private String mHotelId;
	SearchCondition mSearchCondition;
	HotelDetail mHotelDetail;

	// 房型 + 价格计划，一行一个价格计划
	List<RoomItem> mRoomItems = new ArrayList<RoomItem>();
	RoomAdapter mRoomAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail);

		mHotelId = getIntent().getStringExtra("hotelId");
		mSearchCondition = (SearchCondition) getIntent().getSerializableExtra("mSearchCondition");
		// This way the page always has a condition to show and to pass on to ActivityFillinOrder.
		if (mSearchCondition == null) {
			// 未带查询条件时：今天入住，明天离店，1间
			String checkin = TimeUtils.getCurrentDay();
			String checkout = TimeUtils.getDefineDate(checkin, 1);
			mSearchCondition = new SearchCondition("", checkin, checkout, 1, 1, "");
		}

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mImgHotel = (ImageView) findViewById(R.id.img_hotel);
		mTvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
		mTvStar = (TextView) findViewById(R.id.tv_star);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvIntro = (TextView) findViewById(R.id.tv_intro);
		mTvFacility = (TextView) findViewById(R.id.tv_facility);
		mTvCheckin = (TextView) findViewById(R.id.tv_checkin);
		mTvCheckout = (TextView) findViewById(R.id.tv_checkout);
		mTvNight = (TextView) findViewById(R.id.tv_night);
		mLvRoom = (ListView) findViewById(R.id.lv_room);

		mTvCheckin.setText(StringUtils.getDate(mSearchCondition.getStartTime()));
		mTvCheckout.setText(StringUtils.getDate(mSearchCondition.getEndTime()));
		mTvNight.setText("共" + getNight() + "晚");

		mRoomAdapter = new RoomAdapter(mActivity, mRoomItems);
		mLvRoom.setAdapter(mRoomAdapter);

		// 地图
		mTvAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mHotelDetail stays null until the detail request succeeds. Until then, this tap
				// and the intro and facility taps do nothing.
				if (mHotelDetail != null) {
					Intent intent = new Intent(mActivity, ActivityMap.class);
					intent.putExtra("mHotelDetail", mHotelDetail);
					startActivity(intent);
				}
			}
		});

		// 酒店简介
		mTvIntro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHotelDetail != null) {
					Intent intent = new Intent(mActivity, ActivityHotelIntro.class);
					intent.putExtra("mHotelDetail", mHotelDetail);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		});

		// 酒店设施
		mTvFacility.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHotelDetail != null && mHotelDetail.getFacilitys() != null) {
					// The facilities object is sent as the only element of the list, under the key
					// "facility".
					ArrayList list = new ArrayList();
					list.add(mHotelDetail.getFacilitys());
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("facility", list);
					Intent intent = new Intent(mActivity, ActivityFacility.class);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		});

		loadHotelDetail();
	}

	/**
	 * 入住晚数
	 */
	final long getNight() {
		return TimeUtils.getDate(mSearchCondition.getStartTime(), mSearchCondition.getEndTime());
	}

	/**
	 * 酒店详情请求
	 */
	private void loadHotelDetail() {
		String method = "hotelDetail";
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		HotelDetailRequest request = new HotelDetailRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp), mHotelId,
				mSearchCondition.getStartTime(), mSearchCondition.getEndTime(), mSearchCondition.getRoom());
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店详情请求：", jsondata);

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsondata, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				LogUtils.e("酒店详情返回：", responseInfo.result);
				HotelDetailRoot root = gson.fromJson(responseInfo.result, HotelDetailRoot.class);
				if (root == null) {
					return;
				}
				// On error, mHotelDetail is left as it was, so the room list stays empty.
				if (root.getErrorId() != null) {
					// 接口返回错误
					ToastUtils.show(mActivity, root.getErrorText());
					return;
				}
				mHotelDetail = root.getHotelDetail();
				if (mHotelDetail != null) {
					showHotelDetail();
				}
			}
		});
	}

	/**
	 * 显示酒店信息和房型
	 */
	final void showHotelDetail() {
		mTvHotelName.setText(mHotelDetail.getHotelName());
		mTvStar.setText(mHotelDetail.getHotelTypeName());
		mTvAddress.setText(mHotelDetail.getHotelAddress());
		if (!StringUtils.isEmpty(mHotelDetail.getDefaultPhoto())) {
			ImageLoader.getInstance().displayImage(mHotelDetail.getDefaultPhoto(), mImgHotel, options);
		}

		// The list is cleared in place, never replaced, because RoomAdapter holds this same
		// instance. One row is added per booking class. Room types without booking classes add no
		// rows.
		mRoomItems.clear();
		if (mHotelDetail.getRoomCats() != null) {
			for (RoomCat roomCat : mHotelDetail.getRoomCats()) {
				if (roomCat.getBookingClasses() == null) {
					continue;
				}
				for (BookingClass bookingClass : roomCat.getBookingClasses()) {
					mRoomItems.add(new RoomItem(roomCat, bookingClass));
				}
			}
		}
		mRoomAdapter.notifyDataSetChanged();
	}

	/**
	 * 预订：去填写订单
	 */
	final void toFillinOrder(RoomItem item) {
		// These keys must match the getSerializableExtra keys read in
		// ActivityFillinOrder.onCreate.
		Bundle bundle = new Bundle();
		bundle.putSerializable("mHotelDetail", mHotelDetail);
		bundle.putSerializable("mRoomCat", item.roomCat);
		bundle.putSerializable("mBookingClass", item.bookingClass);
		bundle.putSerializable("mSearchCondition", mSearchCondition);
		CommonUtils.openActivity(mActivity, ActivityFillinOrder.class, bundle);
	}

	/**
	 * 早餐
	 */
	static String getBreakfast(String breakfastNumber) {
		// Empty gives "", "A" gives 含早, "0" gives 不含早, and any other value such as "2" gives "2份".
		if (StringUtils.isEmpty(breakfastNumber)) {
			return "";
		} else if (StringUtils.isEquals(breakfastNumber, "A")) {
			return "含早";
		} else if (StringUtils.isEquals(breakfastNumber, "0")) {
			return "不含早";
		} else {
			return breakfastNumber + "份";
		}
	}

	/**
	 * 每间房的总价(各晚房价之和)
	 */
	static double getRoomPrice(List<PriceRate> priceRates) {
		// A null list gives 0, and blank prices are skipped. Example: ["300", "", "320"] gives
		// 620. A price that is not numeric throws NumberFormatException.
		double total = 0;
		if (priceRates != null) {
			for (PriceRate rate : priceRates) {
				if (!StringUtils.isEmpty(rate.getRoomPrice())) {
					total += Double.parseDouble(rate.getRoomPrice());
				}
			}
		}
		return total;
	}

	static class RoomItem {
		RoomCat roomCat;
		BookingClass bookingClass;

		RoomItem(RoomCat roomCat, BookingClass bookingClass) {
			this.roomCat = roomCat;
			this.bookingClass = bookingClass;
		}
	}

	class RoomAdapter extends BaseListAdapter<RoomItem> {

		public RoomAdapter(Context context, List<RoomItem> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused, so every field and the listener below are set on every call.
				// Otherwise a recycled row would show values from an earlier item.
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotel_room, null);
			}
			TextView tvRoomName = (TextView) convertView.findViewById(R.id.tv_room_name);
			TextView tvBookingName = (TextView) convertView.findViewById(R.id.tv_booking_name);
			TextView tvBreakfast = (TextView) convertView.findViewById(R.id.tv_breakfast);
			TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			TextView tvBook = (TextView) convertView.findViewById(R.id.tv_book);

			final RoomItem item = mList.get(position);
			final BookingClass bookingClass = item.bookingClass;
			tvRoomName.setText(item.roomCat.getName());
			tvBookingName.setText(bookingClass.getName());

			List<PriceRate> priceRates = bookingClass.getPriceRates();
			if (priceRates != null && priceRates.size() > 0) {
				// Breakfast is taken from the first night only.
				tvBreakfast.setText(getBreakfast(priceRates.get(0).getBreakfastNumber()));
				// 日均价
				tvPrice.setText("￥" + CommonUtils.round(getRoomPrice(priceRates) / priceRates.size()));
			} else {
				tvBreakfast.setText("");
				tvPrice.setText("");
			}

			if (bookingClass.isValid()) {
				tvBook.setText("预订");
				tvBook.setEnabled(true);
			} else {
				tvBook.setText("满房");
				tvBook.setEnabled(false);
			}
			tvBook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The check is repeated here, alongside the disabled button, so a full booking
					// class never opens the order page.
					if (bookingClass.isValid()) {
						toFillinOrder(item);
					}
				}
			});
			return convertView;
		}
	}
}
