package com.solvarex.tdx.ui.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.UserLoginResponse;
import com.solvarex.tdx.entity.hotelsearch.BookingClass;
import com.solvarex.tdx.entity.hotelsearch.CreateOrderRequest;
import com.solvarex.tdx.entity.hotelsearch.CreateOrderResponse;
import com.solvarex.tdx.entity.hotelsearch.HotelDetail;
import com.solvarex.tdx.entity.hotelsearch.OrderPayRequest;
import com.solvarex.tdx.entity.hotelsearch.OrderPayResponse;
import com.solvarex.tdx.entity.hotelsearch.ProductCheckRequest;
import com.solvarex.tdx.entity.hotelsearch.ProductCheckResponse;
import com.solvarex.tdx.entity.hotelsearch.RoomCat;
import com.solvarex.tdx.entity.hotelsearch.SearchCondition;
import com.solvarex.tdx.entity.travellerquery.Traveller;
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
 * 酒店填写订单：入住人、联系人，验价、下单、支付
 */
public class ActivityFillinOrder extends BaseActivity {

	private final static int CHOOSE_PASSENGER = 108;

	BaseActivity mActivity = this;

	private ImageView mImgBack;
	private TextView mTvHotelName;
	private TextView mTvRoomName;
	private TextView mTvCheckin, mTvCheckout, mTvNight, mTvRoomNum;
	private TextView mTvCancelPolicy;
	private TextView mTvChoose;
	private LinearLayout mGuestContainer;
	EditText mEtContactName;
	EditText mEtContactPhone;
	EditText mEtRemark;
	TextView mTvTotalPrice;
	private TextView mTvSubmit;

	HotelDetail mHotelDetail;
	RoomCat mRoomCat;
	BookingClass mBookingClass;
	SearchCondition mSearchCondition;
	int mRoomNumber = 1;
	// 订单总价
	String mTotalPrice;
	// 入住人姓名输入框，每间房一个
	List<EditText> mGuestInputs = new ArrayList<EditText>();
	// 已创建的订单(支付未完成时再次提交只支付)
	CreateOrderResponse mCreateOrderResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fillin_order);

		mHotelDetail = (HotelDetail) getIntent().getSerializableExtra("mHotelDetail");
		mRoomCat = (RoomCat) getIntent().getSerializableExtra("mRoomCat");
		mBookingClass = (BookingClass) getIntent().getSerializableExtra("mBookingClass");
		mSearchCondition = (SearchCondition) getIntent().getSerializableExtra("mSearchCondition");
		// A room count of 0 or less keeps the default of 1, so there is always at least one guest
		// input.
		if (mSearchCondition.getRoom() > 0) {
			mRoomNumber = mSearchCondition.getRoom();
		}

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
		mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
		mTvCheckin = (TextView) findViewById(R.id.tv_checkin);
		mTvCheckout = (TextView) findViewById(R.id.tv_checkout);
		mTvNight = (TextView) findViewById(R.id.tv_night);
		mTvRoomNum = (TextView) findViewById(R.id.tv_roomnum);
		mTvCancelPolicy = (TextView) findViewById(R.id.tv_cancel_policy);
		mTvChoose = (TextView) findViewById(R.id.tv_choose);
		mGuestContainer = (LinearLayout) findViewById(R.id.container_guest);
		mEtContactName = (EditText) findViewById(R.id.et_contact_name);
		mEtContactPhone = (EditText) findViewById(R.id.et_contact_phone);
		mEtRemark = (EditText) findViewById(R.id.et_remark);
		mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		mTvSubmit = (TextView) findViewById(R.id.tv_submit);

		mTvHotelName.setText(mHotelDetail.getHotelName());
		mTvRoomName.setText(mRoomCat.getName() + " " + mBookingClass.getName());
		mTvCheckin.setText(StringUtils.getDate(mSearchCondition.getStartTime()));
		mTvCheckout.setText(StringUtils.getDate(mSearchCondition.getEndTime()));
		mTvNight.setText("共" + TimeUtils.getDate(mSearchCondition.getStartTime(), mSearchCondition.getEndTime()) + "晚");
		mTvRoomNum.setText(mRoomNumber + "间");
		mTvCancelPolicy.setText(mBookingClass.getCancelPolicy());

		// 每间房填一位入住人
		for (int n = 0; n < mRoomNumber; n++) {
			EditText et = new EditText(mActivity);
			et.setHint("入住人" + (n + 1));
			mGuestContainer.addView(et);
			mGuestInputs.add(et);
		}

		// 联系人默认为当前用户
		UserLoginResponse user = TdxApp.getInstance().getUserLoginResponse();
		if (!StringUtils.isEmpty(user.getContactUserName()))
			mEtContactName.setText(user.getContactUserName());
		if (!StringUtils.isEmpty(user.getContactMobile()))
			mEtContactPhone.setText(user.getContactMobile());

		// The starting total comes from the rates the detail page carried. productCheck may
		// replace it before the order is created.
		setTotalPrice(ActivityHotelDetail.getRoomPrice(mBookingClass.getPriceRates()));

		// 选择常旅客作为入住人
		mTvChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, ActivityHotelChoosePassenger.class);
				intent.putExtra("mPersonNum", mRoomNumber);
				startActivityForResult(intent, CHOOSE_PASSENGER);
			}
		});

		mTvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once an order exists, edits to guests, contact or remark are not sent again.
				// Every later tap only pays the stored order, including after a failed or pending
				// payment.
				if (mCreateOrderResponse != null) {
					// 订单已生成，继续支付
					orderPay();
				} else if (canSubmit()) {
					productCheck();
				}
			}
		});
	}

	/**
	 * 总价 = 每间房各晚房价之和 × 房间数
	 */
	final void setTotalPrice(double roomPrice) {
		// Example: nights at 300 and 320 give a room price of 620; with 2 rooms the total is 1240.
		// The result is kept as the string from CommonUtils.round, and that string is what gets
		// sent.
		mTotalPrice = CommonUtils.round(roomPrice * mRoomNumber);
		mTvTotalPrice.setText("￥" + mTotalPrice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is used only when all three hold: RESULT_OK, the same request code, and
		// non-null data.
		if (resultCode == RESULT_OK && requestCode == CHOOSE_PASSENGER && data != null) {
			@SuppressWarnings("unchecked")
			List<Traveller> travellers = (List<Traveller>) data.getSerializableExtra("travellers");
			if (travellers == null) {
				return;
			}
			// Travellers beyond the room count are ignored. With fewer travellers, the remaining
			// inputs keep their text. The Chinese name is preferred, and the English name is used
			// when it is empty.
			for (int n = 0; n < travellers.size() && n < mGuestInputs.size(); n++) {
				Traveller traveller = travellers.get(n);
				if (!StringUtils.isEmpty(traveller.getName())) {
					mGuestInputs.get(n).setText(traveller.getName());
				} else {
					mGuestInputs.get(n).setText(traveller.getEnName());
				}
			}
		}
	}

	/**
	 * 入住人姓名
	 */
	final List<String> getGuestNames() {
		List<String> names = new ArrayList<String>();
		for (EditText et : mGuestInputs) {
			names.add(et.getText().toString().trim());
		}
		return names;
	}

	/**
	 * 检查入住人、联系人
	 */
	final boolean canSubmit() {
		String msg = "";
		// Checks run guests first, then contact name, phone and phone format. Only the first
		// failure is shown.
		for (String name : getGuestNames()) {
			if (StringUtils.isEmpty(name)) {
				msg = "请填写每间房的入住人";
				break;
			}
		}
		String contactName = mEtContactName.getText().toString().trim();
		String contactPhone = mEtContactPhone.getText().toString().trim();
		if (StringUtils.isEmpty(msg)) {
			if (StringUtils.isEmpty(contactName)) {
				msg = "请填写联系人";
			} else if (StringUtils.isEmpty(contactPhone)) {
				msg = "请填写联系人手机号";
			} else if (!CommonUtils.verifyPhone(contactPhone)) {
				msg = "联系人手机号格式不正确";
			}
		}
		if (StringUtils.isEmpty(msg)) {
			return true;
		} else {
			ToastUtils.show(mActivity, msg);
			return false;
		}
	}

	final RequestParams getParams(String jsondata) {
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsondata, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 验价：检查房型是否可订、价格是否变化
	 */
	final void productCheck() {
		String method = "productCheck";
		// The timestamp is in seconds and is signed together with the method name, so each request
		// builds its own signature.
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		ProductCheckRequest request = new ProductCheckRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp), mHotelDetail.getHotelId(),
				mRoomCat.getId(), mBookingClass.getId(), mSearchCondition.getStartTime(),
				mSearchCondition.getEndTime(), mRoomNumber, mTotalPrice);
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店验价请求：", jsondata);

		// 60000 ms timeout.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, getParams(jsondata),
				new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						LogUtils.e("酒店验价返回：", responseInfo.result);
						ProductCheckResponse response = gson.fromJson(responseInfo.result, ProductCheckResponse.class);
						// An empty body parses to null, and the flow then stops with no message.
						if (response == null) {
							return;
						}
						// A non-null errorId means failure, whatever the other fields hold.
						if (response.getErrorId() != null) {
							ToastUtils.show(mActivity, response.getErrorText());
						} else if (!response.isBookingClassValid()) {
							ToastUtils.show(mActivity, "该房型已不可预订，请选择其他房型");
						} else {
							// 以验价后的房价下单
							if (response.getPriceRates() != null && response.getPriceRates().size() > 0) {
								setTotalPrice(ActivityHotelDetail.getRoomPrice(response.getPriceRates()));
							}
							createOrder();
						}
					}
				});
	}

	/**
	 * 创建订单
	 */
	final void createOrder() {
		String method = "createOrder";
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		// 分销商订单号
		String distributorOrderId = "H" + System.currentTimeMillis();
		CreateOrderRequest request = new CreateOrderRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp), distributorOrderId,
				mHotelDetail.getHotelId(), mRoomCat.getId(), mBookingClass.getId(), mTotalPrice,
				mSearchCondition.getStartTime(), mSearchCondition.getEndTime(), mRoomNumber, getGuestNames(),
				mEtContactName.getText().toString().trim(), mEtContactPhone.getText().toString().trim(), "", "", 0,
				mEtRemark.getText().toString().trim());
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店下单请求：", jsondata);

		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, getParams(jsondata),
				new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						LogUtils.e("酒店下单返回：", responseInfo.result);
						CreateOrderResponse response = gson.fromJson(responseInfo.result, CreateOrderResponse.class);
						if (response == null) {
							return;
						}
						if (response.getErrorId() != null) {
							ToastUtils.show(mActivity, response.getErrorText());
						} else {
							// Store the order before orderPay, which reads the order id from it.
							// This also sends later submit taps straight to payment.
							mCreateOrderResponse = response;
							// A total returned by the server replaces the one computed locally.
							if (!StringUtils.isEmpty(response.getTotalPrice())) {
								mTotalPrice = response.getTotalPrice();
								mTvTotalPrice.setText("￥" + mTotalPrice);
							}
							mTvSubmit.setText("去支付");
							orderPay();
						}
					}
				});
	}

	/**
	 * 订单支付：取支付宝支付链接
	 */
	final void orderPay() {
		String method = "orderPay";
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		OrderPayRequest request = new OrderPayRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp),
				mCreateOrderResponse.getOrderId(), "", "ALIPAY");
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店支付请求：", jsondata);

		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, getParams(jsondata),
				new RequestCallBackWithLoading<String>(mActivity, "正在提交，请稍后...") {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						LogUtils.e("酒店支付返回：", responseInfo.result);
						OrderPayResponse response = gson.fromJson(responseInfo.result, OrderPayResponse.class);
						if (response == null) {
							return;
						}
						if (response.getErrorId() != null) {
							ToastUtils.show(mActivity, response.getErrorText());
						} else if (!StringUtils.isEmpty(response.getPayUrl())) {
							pay(response.getPayUrl());
						} else {
							// Without a pay URL, the order counts as submitted and the page
							// closes.
							ToastUtils.show(mActivity, "订单已提交");
							finish();
						}
					}
				});
	}

	// ------------------------------alipay--------------------------------------
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Created as a field on the UI thread, so handleMessage runs there. The toasts and finish()
	 * below are called from it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the raw string returned by PayTask.pay.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.resultStatus;
				// resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtils.show(mActivity, "支付成功");
					finish();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// “8000”代表支付结果还在等待确认
					ToastUtils.show(mActivity, "支付结果确认中");
				} else {
					// 其他值为支付失败，包括用户主动取消支付
					ToastUtils.show(mActivity, "支付失败");
				}
				break;
			}
			default:
				break;
			}
		};
	};

	public void pay(final String html) {
		// PayTask.pay blocks until payment ends, so it runs on its own thread. The result comes
		// back through mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mActivity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(html);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
