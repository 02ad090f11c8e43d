/*
 * Shows one domestic order in three swipeable tabs and offers the actions the server says are
 * available for it. onCreate reads the intent extras, wires the back arrow and the tab bar, then
 * posts a detail query. On success the reply is stored in the static mOrderResponse and mLoadCount
 * is bumped. The adapter is then re-attached so every tab fragment is rebuilt from that reply, and
 * checkTicketOperate shows the matching buttons. Cancelling passes through a confirm dialog and
 * NetUtil; its CancelOrderResponse reaches onEventMainThread, which reloads the details on
 * success.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.view.ViewHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.createorder.CreateOrderCommonResponse;
import com.solvarex.tdx.entity.guonei.CancelOrderRequest;
import com.solvarex.tdx.entity.guonei.CancelOrderResponse;
import com.solvarex.tdx.entity.guonei.OrderCancelStatusEnum;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryRequest;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGuoneiOrderDetail extends BaseActivity {
	
	/**
	 * Must equal the number of FRAGMENT_ positions; getItemId also uses it as the stride between
	 * load generations.
	 */
	private static final int NUM_ITEMS = 3;
	
	/**
	 * Tab positions used by getFragmentInstance and onPageSelected; the tab click handlers pass
	 * the literals 0, 1 and 2, so these values must stay in that order.
	 */
	private static final int FRAGMENT_ORDER = 0;
	private static final int FRAGMENT_PRICE = 1;
	private static final int FRAGMENT_GUANLIAN = 2;
	
	ViewPager mPager;
	TextView mDetailOrder;
	TextView mDetailPrice;
	TextView mDetailGuanlian;
	
	OrderAdapter mAdapter;
	
	// 每次加载订单详情后递增，用于生成新的页面
	private int mLoadCount = 0;
	
	private ImageView mBack;
	private TextView mOrderId;
	private Button mChangeTicket;
	private Button cancelBtn;
	private Button cancelPay;
	private RelativeLayout mOperateRl;
	private LinearLayout mOperateTicketLayout;
	private LinearLayout mOperatePayLayout;
	private Button mReturnTicket;
	private Button mCancelTicket;
	private Button mPayTicker;
	String orderId;
	
	/**
	 * Alias for this, so anonymous listeners and callbacks can pass the activity instead of
	 * themselves.
	 */
	FragmentActivity mActivity = this;
	
	/**
	 * Set from intent extras in onCreate. afterCreate changes what goBack does, and afterPay keeps
	 * the pay buttons hidden.
	 */
	private boolean afterCreate = false;
	private boolean afterPay = false;
	private boolean paySuccess = false;
	
	/**
	 * Static, so it is shared by every instance of this activity. It stays null until a detail
	 * query succeeds, and goBack, checkTicketOperate and the tab fragments all read it.
	 */
	static AppOrderDetailQueryResponse mOrderResponse;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		
		// Created here but only attached to mPager after a load succeeds, so the pager shows
		// nothing until then.
		mAdapter = new OrderAdapter(mActivity.getSupportFragmentManager());

		mPager = (ViewPager)findViewById(R.id.pager);
		
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
			
		});
		
		afterCreate = getIntent().getBooleanExtra("afterCreate", false);
		// 是否 去支付
		afterPay = getIntent().getBooleanExtra("afterPay", false);
		// 支付成功
		paySuccess = getIntent().getBooleanExtra("paySuccess", false);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		
		// 订单详情进入 订单号ID
		orderId = getIntent().getStringExtra("orderId");
		
		mOrderId = (TextView) findViewById(R.id.order_id);
		// If the intent carries no "orderId", the label reads "订单号null" because string
		// concatenation prints null that way.
		mOrderId.setText("订单号" + orderId);
		
		// 为控件TextView设置监听
		mDetailOrder = (TextView)findViewById(R.id.detail_order);
		mDetailPrice = (TextView)findViewById(R.id.detail_price);
		mDetailGuanlian = (TextView)findViewById(R.id.detail_guanlian);
		
		mDetailOrder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetTabBar();
				mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
				mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
				// Jumps without animation; onPageSelected then applies the same highlight again.
				mPager.setCurrentItem(0, false);
				ViewHelper.setAlpha(mPager, 1.0f);
				
			}
		});
		
		mDetailPrice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetTabBar();
				mDetailPrice.setBackgroundResource(R.drawable.corners_center_select_bg);
				mDetailPrice.setTextColor(getResources().getColor(R.color.bg_color));
				mPager.setCurrentItem(1, false);
				ViewHelper.setAlpha(mPager, 1.0f);
				
			}
		});
		
		mDetailGuanlian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetTabBar();
				mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
				mDetailGuanlian.setTextColor(getResources().getColor(R.color.bg_color));
				mPager.setCurrentItem(2, false);
				ViewHelper.setAlpha(mPager, 1.0f);
			}
		});
		
		// 启动加载订单详细
		loadGuoneiOrderDetail();
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key behaves like the back arrow, so with afterCreate set this activity
		// does not finish here.
		goBack();
	}
	
	/**
	 * Puts all three tabs in the unselected style; every caller then restyles exactly one tab as
	 * selected.
	 */
	final void resetTabBar() {
		mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_bg);
		mDetailPrice.setBackgroundResource(R.drawable.corners_center_bg);
		mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_bg);
		mDetailOrder.setTextColor(getResources().getColor(R.color.white));
		mDetailPrice.setTextColor(getResources().getColor(R.color.white));
		mDetailGuanlian.setTextColor(getResources().getColor(R.color.white));
	}

	// 返回
	final void goBack() {
		// The orderId result is set only once details have loaded at least once, so the caller
		// gets RESULT_OK only in that case.
		if(mOrderResponse != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("orderId", orderId);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
		}
		
		// When the screen was opened right after creating an order, it opens
		// ActivityLocationSelect with the GuoneiDetailCallback flag instead of finishing.
		if(!afterCreate) finish();
		else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("GuoneiDetailCallback", true);
			CommonUtils.openActivity(mActivity, ActivityLocationSelect.class, bundle);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the startActivityForResult calls in checkTicketOperate: 104 from the
		// change-ticket screen, 108 from the pay screen. The layouts hidden here are assigned in
		// checkTicketOperate before either button can be pressed.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 104: // 改签
				mOperateRl.setVisibility(View.INVISIBLE);
				break;
			case 108: // 支付
				mOperateRl.setVisibility(View.INVISIBLE);
				mOperatePayLayout.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
	
	public class OrderAdapter extends FragmentPagerAdapter {
		
		public OrderAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public Fragment getItem(int position) {
			return getFragmentInstance(position);
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter tags its cached fragments by item id, so a new load generation
			// produces new ids and getItem builds fresh fragments from the new response. Example:
			// with mLoadCount 2, position 1 gives 2 * 3 + 1 = 7, and after the next load it gives
			// 10.
			return (long) mLoadCount * NUM_ITEMS + position;
		}

	} 
	
	/**
	 * Returns null for any position outside 0..2; getCount keeps the pager from asking for one.
	 */
	private Fragment getFragmentInstance(int position) {
		Fragment f = null;
		switch (position) {
		case FRAGMENT_ORDER:
			f = showOrderDetail();
			break;
		case FRAGMENT_PRICE:
			f = showPriceDetail();
			break;
		case FRAGMENT_GUANLIAN:
			f = showGuanlianDetail();
			break;
		}
		return f;
	}
	
	/**
	 * Each tab fragment receives the same response object under the "orderResponse" key.
	 */
	private Fragment showOrderDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderResponse", mOrderResponse);
		Fragment f = FragmentGuoneiOrderDetail.newInstance(bundle);
		return f;
	}
	
	private Fragment showPriceDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderResponse", mOrderResponse);
		Fragment f = FragmentGuoneiPriceDetail.newInstance(bundle);
		return f;
	}
	
	private Fragment showGuanlianDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderResponse", mOrderResponse);
		Fragment f = FragmentGuoneiGuanlianDetail.newInstance(bundle);
		return f;
	}
	
	private void loadGuoneiOrderDetail() {
		
		// The body is built by joining two Gson JSON strings by hand, giving
		// {"requestMetaInfo":{...},"AppOrderDetailQueryRequest":{...}}.
		String strrequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		
		AppOrderDetailQueryRequest mAppOrderDetailQueryRequest = new AppOrderDetailQueryRequest(orderId, TdxApp.getInstance().getLoginUsername());
		String strAppOrderDetailQueryRequest = gson.toJson(mAppOrderDetailQueryRequest);
		
		String bodycontent = "{\"requestMetaInfo\":" + strrequestMetaInfo + ",\"AppOrderDetailQueryRequest\":" + strAppOrderDetailQueryRequest + "}";
		
		LogUtils.e("国内订单详情请求：", bodycontent);
		
		RequestParams requestParams = new RequestParams();
		// If the encoding is rejected, the body entity stays unset and the request is still sent.
		try {
			requestParams.setBodyEntity(new StringEntity(bodycontent, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//超时设置60s
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpMethod.POST, Urls.DOMESTIC, requestParams, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The base callback's onSuccess runs before the reply is parsed.
				super.onSuccess(responseInfo);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					// A reply without this top-level key throws JSONException, which is caught,
					// leaving the previous response, the pager and the buttons unchanged.
					String ordeResult = jsonObject.get("AppOrderDetailQueryResponse").toString(); 
					mOrderResponse = gson.fromJson(ordeResult, AppOrderDetailQueryResponse.class);
					// Incremented before setAdapter so the adapter hands out new item ids and the
					// fragments are not reused from the previous load.
					mLoadCount++;
					
					// The same adapter and a new listener are attached on every successful load;
					// the pager is then moved back to the order tab.
					mPager.setAdapter(mAdapter);
					mPager.setOnPageChangeListener(new OrderOnPageChangeListener());
					mPager.setCurrentItem(FRAGMENT_ORDER);
					
					// Must run after mOrderResponse is assigned, because it reads that response
					// and also looks up the operation layouts that onActivityResult and
					// onEventMainThread use later.
					checkTicketOperate();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Keeps the tab bar highlight in step when the user swipes, and holds the pager at full
	 * opacity during scrolling.
	 */
	public class OrderOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			ViewHelper.setAlpha(mPager, 1.0f);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			ViewHelper.setAlpha(mPager, 1.0f);
		}
	
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case FRAGMENT_ORDER:
				resetTabBar();
				mDetailOrder.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
				mDetailOrder.setTextColor(getResources().getColor(R.color.bg_color));
				break;
				
			case FRAGMENT_PRICE:
				resetTabBar();
				mDetailPrice.setBackgroundResource(R.drawable.corners_center_select_bg);
				mDetailPrice.setTextColor(getResources().getColor(R.color.bg_color));
				break;
				
			case FRAGMENT_GUANLIAN:
				resetTabBar();
				mDetailGuanlian.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
				mDetailGuanlian.setTextColor(getResources().getColor(R.color.bg_color));
				break;
				
			}
		}
	
	}
	
	// 请求 取消订单
	final void cancelPay() {
		String strrequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		
		CancelOrderRequest mCancelOrderRequest = new CancelOrderRequest(orderId, "", "", false);
		String strCancelOrderRequest = gson.toJson(mCancelOrderRequest);
		
		String bodycontent = "{\"requestMetaInfo\":" + strrequestMetaInfo  + ",\"CancelOrderRequest\":" + strCancelOrderRequest + "}";
		LogUtils.e("取消按钮===：", bodycontent);
		// NetUtil is given the response key and class; the parsed CancelOrderResponse is delivered
		// to onEventMainThread.
		NetUtil.infoFromInternet(bodycontent, HttpMethod.POST, Urls.DOMESTIC, mActivity, "CancelOrderResponse", CancelOrderResponse.class);
	}
	
	// 接收取消订单结果
	public void onEventMainThread(CancelOrderResponse message) {
		// A null message is ignored.
		super.onEventMainThread(message);
		if(message != null) {
			// On success the cancel button and the pay layout are hidden. The reload is
			// asynchronous, so the pay layout is hidden before the new details arrive.
			if(message.getOrderCancelStatus() == OrderCancelStatusEnum.SUCCESS) {
				//提示订单取消成功
				ToastUtils.show(mActivity, getString(R.string.cacel_sucess));
				// 隐藏 取消按钮布局
				goneView(cancelBtn);
				// 重新加载订单详情
				loadGuoneiOrderDetail();
				// 隐藏 支付按钮布局
				goneView(mOperatePayLayout);
			}
			else {
				ToastUtils.show(mActivity, getString(R.string.cacel_failed));
			}
		}
	}
	
	// 查看订单是否可能执行的操作
	final void checkTicketOperate() {
		// The views are looked up again on every call, since this runs after each successful load.
		mOperateRl = (RelativeLayout) findViewById(R.id.operate_rl);
		mOperateTicketLayout = (LinearLayout) findViewById(R.id.operate_ticket_layout);
		mOperatePayLayout = (LinearLayout) findViewById(R.id.pay_ticket_layout);
		 
		// Each check below is a substring test on the availOperate value. This method only ever
		// shows views; hiding after a cancel happens in onEventMainThread.
		LogUtils.e("getAvailOperate()==", mOrderResponse.getAvailOperate());
		// Either endorse or refund shows the ticket layout with all three of its buttons: change,
		// return and invalidate.
		if(mOrderResponse.getAvailOperate().contains("canEndorse") || mOrderResponse.getAvailOperate().contains("canRefund")) {
			mOperateRl.setVisibility(View.VISIBLE);
			mOperateTicketLayout.setVisibility(View.VISIBLE);
			
			mChangeTicket = (Button) findViewById(R.id.change_ticket);
			mChangeTicket.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderResponse", mOrderResponse);
					Intent intent = new Intent(mActivity, ActivityGuoneiChangeTicket.class);
					intent.putExtras(bundle);
					// 104 is matched in onActivityResult, which hides the operation bar when the
					// change succeeds.
					startActivityForResult(intent, 104);
				}
			});
			
			mReturnTicket = (Button) findViewById(R.id.return_ticket);
			mReturnTicket.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderResponse", mOrderResponse);
					// The return-ticket and invalid-ticket screens are opened without a request
					// code, so their results do not reach onActivityResult.
					CommonUtils.openActivity(mActivity, ActivityGuoneiReturnTicket.class, bundle);
				}
			});
			
			mCancelTicket = (Button) findViewById(R.id.cancel_ticket);
			mCancelTicket.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderResponse", mOrderResponse);
					CommonUtils.openActivity(mActivity, ActivityGuoneiInvalidTicket.class, bundle);
				}
			});
		}
		
		// Both this button and the pay layout's cancel button lead to the same confirm dialog.
		if(mOrderResponse.getAvailOperate().contains("canCancelOrder")) {
			showView(cancelBtn);
			cancelBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showCancelDialog();
				}
			});
		}
		
		// 如果已经点击 去支付 返回 详情页面  将不再显示支付按钮
		if(mOrderResponse.getAvailOperate().contains("canPayOrder") && !afterPay) {
			mOperateRl.setVisibility(View.VISIBLE);
			mOperatePayLayout.setVisibility(View.VISIBLE);
			// When payment is possible, the pay layout takes the place of the ticket layout, even
			// if endorse or refund also applies.
			goneView(mOperateTicketLayout);
			mPayTicker = (Button) findViewById(R.id.pay_ticket_btn);
			mPayTicker.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Packs what the pay screen needs: the intent's orderId, the external id from
					// orderBasicInfo.orderId, and customerPayAmount as the settle price.
					CreateOrderCommonResponse createOrderCommonResponse = new CreateOrderCommonResponse();
					createOrderCommonResponse.setOrderId(orderId);
					createOrderCommonResponse.setExternalOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
					createOrderCommonResponse.setOrderSettlePrice(mOrderResponse.getOrderBasicInfo().getCustomerPayAmount());
					Intent intent = new Intent(mActivity, ActivityGuoneiOrderPay.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("createOrderCommonResponse", createOrderCommonResponse);
					intent.putExtras(bundle);
					// 108 is matched in onActivityResult, which hides the pay layout and the
					// operation bar when payment succeeds.
					startActivityForResult(intent, 108);
				}
			});
			cancelPay = (Button) findViewById(R.id.pay_cancel_btn);
			cancelPay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showCancelDialog();
				}
			});
		}
	}
	
	// 显示确认取消对话框
	final void showCancelDialog() {
		// Only the positive button sends the cancel request; the negative button just closes the
		// dialog.
		new AlertDialog.Builder(mActivity)
		.setTitle("确认取消当前订单")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelPay();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

}
