/*
 * Shows a paged, pull-to-refresh list of international orders for the logged-in user, fetched by a
 * JSON POST and filtered by a status chosen from a full-screen popup menu. loadGuojiList reads the
 * shared fields currengPage, status and orderSubType to build each request, and its success
 * callback uses needClear to either replace the list or append a page, then refreshes
 * SlideAdapter. Every caller sets currengPage and needClear before calling loadGuojiList:
 * pull-down, onStart and the popup buttons reset to page one in replace mode, while pull-up moves
 * to the next page in append mode. totalPage, taken from each response, stops pull-up paging at
 * the last page.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.guonei.OrderItem;
import com.solvarex.tdx.entity.guonei.OrderListQueryCommonRequest;
import com.solvarex.tdx.entity.guonei.OrderListQueryCommonResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.PriceTextView;
import com.solvarex.tdx.widget.SlideView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGuojiOrderList extends BaseActivity implements OnClickListener{
	public ActivityGuojiOrderList() { }
	Activity mActivity = this;
	TextView noMesages;
	/**
	 * Set from each successful response; it stays 0 until the first one arrives, so a pull-up
	 * before then makes no request.
	 */
	int totalPage;
	PullToRefreshListView mPullRefreshListView;
	View mMenuView;
	PopupWindow popWindow;
	RelativeLayout mTopView;
	private Button btnAll;
	private Button btnPending;
	private Button btnIssue;
	private Button btnEndorse;
	private Button btnRefund;
	private Button btnInvalid;
	private Button btnAttention;
	private Button btnPay;
	private Button btnReview;
	private LinearLayout layoutAll;
	private TextView tvChupiao;
	private ImageView mBack;
	private ImageView mSearch;
	private SlideView mLastSlideViewWithStatusOn;
	List<OrderItem> orderItemList = new ArrayList<OrderItem>();
	SlideAdapter slideAdapter;
	/**
	 * Page number kept as text because it goes straight into the request; pull-up parses it to
	 * step to the next page.
	 */
	String currengPage = "1";
	/**
	 * When true, a non-empty page replaces orderItemList; when false, it is appended. Only pull-up
	 * sets it to false.
	 */
	boolean needClear = false;
	private String status;
	private String orderSubType;
	/**
	 * Static, so it is shared by every instance; onCreate reads it once, and when it is non-null
	 * its "orderSubType" entry preselects the pay filter and its header label.
	 */
	private static Bundle bundle;

	/**
	 * The query always uses the current currengPage, status and orderSubType, so callers must set
	 * them before calling; the result arrives later on the callback, not when this method returns.
	 */
	final void loadGuojiList() {
		String jsonMetaList = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		OrderListQueryCommonRequest orderListQueryCommonRequest = new OrderListQueryCommonRequest(
				currengPage, null, null, null, null, null, null, status,
				orderSubType, TdxApp.getInstance()
						.getLoginUsername());
		String jsonOrderListQueryCommonRequest = gson
				.toJson(orderListQueryCommonRequest);
		// The body is built by hand as one JSON object holding the serialized meta info and the
		// query under two fixed keys.
		String queryJson = "{\"requestMetaInfo\":" + jsonMetaList
				+ ",\"OrderListQueryCommonRequest\":"
				+ jsonOrderListQueryCommonRequest + "}";
		LogUtils.e("请求：", queryJson);
		RequestParams params = new RequestParams();
		try {
			// If the encoding is rejected, the stack trace is printed and the request is still
			// sent without a body.
			params.setBodyEntity(new StringEntity(queryJson,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Timeout of 60 * 1000 = 60000 ms.
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.INTERNATIONAL, params,
				new RequestCallBackWithLoading<String>(mActivity) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String orderListResponse = jsonObject.get(
									"OrderListQueryCommonResponse").toString();
							OrderListQueryCommonResponse orderListQueryCommonResponse = gson
									.fromJson(orderListResponse,
											OrderListQueryCommonResponse.class);
							totalPage = Integer
									.parseInt(orderListQueryCommonResponse
											.getTotalPage());
							List<OrderItem> newDatas = orderListQueryCommonResponse
									.getOrderList();
							// A non-empty page goes into the list: with needClear the field is
							// pointed at the new list, which works because the adapter reads
							// orderItemList on every call rather than keeping its own reference.
							if (newDatas != null && newDatas.size() > 0) {
								if (needClear) {
									orderItemList = newDatas;
								} else {
									orderItemList.addAll(newDatas);
								}
								goneView(noMesages);
							} else {
								// An empty page shows a toast if rows were already shown, or the
								// empty-list view if there were none.
								if(orderItemList!=null && orderItemList.size()>0){
									ToastUtils.show(mActivity, getString(R.string.no_record));
								}else{
									showView(noMesages);
								}
								orderItemList.clear();
							}
							slideAdapter.notifyDataSetChanged();
							// Completing the refresh here hides the pull indicator that started
							// this load.
							mPullRefreshListView.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							// The refresh is also completed on a JSON error, so the pull indicator
							// does not stay up.
							mPullRefreshListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						// On a network failure the empty-list view is shown; tapping it reloads
						// with the same page and filter.
						showView(noMesages);
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}
	
	/**
	 * Dismisses the menu, turns all nine filter buttons back to black and sets up a first-page,
	 * replace-mode load. The buttons live only in mMenuView, which is only shown inside popWindow,
	 * so popWindow is already built whenever a button click reaches here.
	 */
	private void resetPopupWindowStatus(){
		if(popWindow!=null){
			popWindow.dismiss();
			btnAll.setTextColor(getResources().getColor(R.color.black));
			btnPending.setTextColor(getResources().getColor(R.color.black));
			btnIssue.setTextColor(getResources().getColor(R.color.black));
			btnEndorse.setTextColor(getResources().getColor(R.color.black));
			btnRefund.setTextColor(getResources().getColor(R.color.black));
			btnInvalid.setTextColor(getResources().getColor(R.color.black));
			btnAttention.setTextColor(getResources().getColor(R.color.black));
			btnPay.setTextColor(getResources().getColor(R.color.black));
			btnReview.setTextColor(getResources().getColor(R.color.black));
			needClear = true;
			currengPage = "1";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guoji_orderlist);
		mSearch = (ImageView) findViewById(R.id.order_search);
		slideAdapter = new SlideAdapter();
		tvChupiao = (TextView) findViewById(R.id.tvAll);
		// With no bundle the subtype filter is cleared and the header shows the all-orders label.
		if (null != bundle) {
			orderSubType = bundle.getString("orderSubType");
			tvChupiao.setText("待支付");
		} else {
			orderSubType = null;
			tvChupiao.setText("全部");
		}
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Inflated once without a parent; it is wrapped in popWindow only on the first tap of
		// layoutAll.
		mMenuView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_guoji_status, null);
		mTopView = (RelativeLayout) findViewById(R.id.top_view);
		layoutAll = (LinearLayout)findViewById(R.id.layoutAll);
		noMesages = (TextView) findViewById(R.id.noMessge);
		noMesages.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				goneView(noMesages);
				loadGuojiList();
			}
		});
		layoutAll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Built lazily and reused, sized to fill the screen and focusable so it takes key
				// and touch input.
				if(popWindow==null){
					popWindow = new PopupWindow(mMenuView,
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
							true);
					// An empty background drawable lets the PopupWindow close on an outside touch
					// or the back key.
					popWindow.setBackgroundDrawable(new BitmapDrawable());
				}
				// Tapping the header again while the menu is open closes it.
				if (popWindow.isShowing()) {
					popWindow.dismiss();
				} else {
					popWindow.showAsDropDown(mTopView, 0, 0);
				}
			}
		});
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// dismiss when the touch is released below the status table
				int height = mMenuView.findViewById(R.id.table).getBottom();
				int y = (int) arg1.getY();
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						popWindow.dismiss();
					}
				}
				// Returning true consumes every touch on the menu view, so none reach the list
				// below it.
				return true;
			}
		});
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down always reloads page one and replaces whatever is shown.
						needClear = true;
						currengPage = "1";
						loadGuojiList();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Example: currengPage "2" with totalPage 3 becomes "3" and appends; at
						// "3" of 3 no request is made.
						int c_page = Integer.parseInt(currengPage);
						if (c_page < totalPage) {
							c_page = c_page + 1;
							currengPage = Integer.toString(c_page);
							needClear = false;
						} else {
							// Posted rather than called directly, so the indicator is reset after
							// this listener callback returns.
							mPullRefreshListView.post(new Runnable() {
								@Override
								public void run() {
									mPullRefreshListView.onRefreshComplete();
								}
							});
							return;
						}
						loadGuojiList();
					}
				});
		ListView trueListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(trueListView);
		// The adapter is attached to the inner ListView, which the pull-to-refresh wrapper owns.
		trueListView.setAdapter(slideAdapter);
		trueListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(mActivity,ActivityGuojiOrderDetail.class);
				// The position includes the list's header row, so position 1 maps to orderItemList
				// index 0.
				OrderItem orderItem = orderItemList.get(arg2 - 1);
				String orderId = orderItem.getOrderID();
				Bundle bundle = new Bundle();
				bundle.putString("orderId",orderId);
				bundle.putBoolean("isAttention", orderItem.isAttention());
				intent.putExtras(bundle);
				// When the detail screen closes, onStart runs again and reloads page one.
				startActivityForResult(intent,105);
			}
		});
		mSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.openActivity(mActivity, ActivityGuojiOrderSearch.class);
			}
		});
		btnAll = (Button)mMenuView.findViewById(R.id.btnAll);
		btnPending = (Button)mMenuView.findViewById(R.id.btnPending);
		btnIssue = (Button)mMenuView.findViewById(R.id.btnIssue);
		btnEndorse = (Button)mMenuView.findViewById(R.id.btnEndorse);
		btnRefund = (Button)mMenuView.findViewById(R.id.btnRefund);
		btnInvalid = (Button)mMenuView.findViewById(R.id.btnInvalid);
		btnAttention = (Button)mMenuView.findViewById(R.id.btnAttention);
		btnPay = (Button)mMenuView.findViewById(R.id.btn_pay);
		btnReview = (Button)mMenuView.findViewById(R.id.btn_review);
		// All nine filter buttons share this activity's onClick, which tells them apart by view
		// id.
		btnAll.setOnClickListener(this);
		btnPending.setOnClickListener(this);
		btnIssue.setOnClickListener(this);
		btnEndorse.setOnClickListener(this);
		btnRefund.setOnClickListener(this);
		btnInvalid.setOnClickListener(this);
		btnAttention.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		btnReview.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		needClear = true;
		currengPage = "1";
		loadGuojiList();
	}

	@Override
	public void onClick(View v) {
		// Must run first: it clears the old highlight and resets the page and mode before the case
		// below highlights its button and loads.
		resetPopupWindowStatus();
		switch (v.getId()) {
		case R.id.btnAll:
			status = "all";
			orderSubType = null;
			btnAll.setTextColor(getResources().getColor(R.color.bg_color));
			tvChupiao.setText("全部");
			loadGuojiList();
			break;
		case R.id.btnPending:
			tvChupiao.setText("待处理");
			btnPending.setTextColor(getResources().getColor(R.color.bg_color));
			status = "pending";
			orderSubType = null;
			loadGuojiList();
			break;
		case R.id.btnIssue:
			tvChupiao.setText("出票");
			btnIssue.setTextColor(getResources().getColor(R.color.bg_color));
			status = "issue";
			orderSubType = null;
			loadGuojiList();
			break;
		case R.id.btnEndorse:
			tvChupiao.setText("改签");
			btnEndorse.setTextColor(getResources().getColor(R.color.bg_color));
			status = "endorse";
			orderSubType = null;
			loadGuojiList();
			break;
		case R.id.btnRefund:
			tvChupiao.setText("退票");
			btnRefund.setTextColor(getResources().getColor(R.color.bg_color));
			status = "refund";
			orderSubType = null;
			loadGuojiList();
			break;
		case R.id.btnInvalid:
			tvChupiao.setText("废票");
			btnInvalid.setTextColor(getResources().getColor(R.color.bg_color));
			status = "invalid";
			orderSubType = null;
			loadGuojiList();
			break;
		case R.id.btnAttention:
			tvChupiao.setText("关注");
			btnAttention.setTextColor(getResources().getColor(R.color.bg_color));
			status = "attention";
			orderSubType = null;
			loadGuojiList();
			break;
		// Only the pay filter goes through orderSubType and leaves status null; every other case
		// sets status and clears orderSubType.
		case R.id.btn_pay:
			tvChupiao.setText("待支付");
			btnPay.setTextColor(getResources().getColor(R.color.bg_color));
			status = null;
			orderSubType = "review_success";
			loadGuojiList();
			break;
		case R.id.btn_review:
			tvChupiao.setText("审核");
			btnReview.setTextColor(getResources().getColor(R.color.bg_color));
			status = "review";
			orderSubType = null;
			loadGuojiList();
			break;
		// Only shows a toast with the view; no filter changes and no load.
		case R.id.holder:
			ToastUtils.show(mActivity, "点击 v="+v);
			break;
		}
	}
	
	/**
	 * Caches the child views of one row so recycled rows skip repeated lookups; it is stored as
	 * the SlideView's tag.
	 */
	private static class ViewHolder{
		public TextView trip;
		public TextView airlineCompanyName;
		public TextView chenkeName;
		public TextView flightNo;
		public TextView chenkeCount;
		public TextView cabinCode;
		public TextView startDayTime;
		public PriceTextView priceTextView;
		public ImageView imgIsAttention;
		public Button statusBtn;
		/**
		 * Called with the SlideView after its content view is set, so the lookups search the
		 * inflated row inside it.
		 */
		ViewHolder(View v){
			trip = (TextView) v.findViewById(R.id.trip);
			airlineCompanyName = (TextView) v.findViewById(R.id.plane_name);
			chenkeName = (TextView) v.findViewById(R.id.chenke_name);
			flightNo = (TextView) v.findViewById(R.id.plane_flightno);
			chenkeCount = (TextView) v.findViewById(R.id.chenke_count);
			cabinCode = (TextView) v.findViewById(R.id.plane_type);
			startDayTime = (TextView) v.findViewById(R.id.startdaytime);
			imgIsAttention = (ImageView) v.findViewById(R.id.is_attention);
			priceTextView = (PriceTextView) v.findViewById(R.id.price_view);
			statusBtn = (Button)v.findViewById(R.id.status_btn);
		}
	}
	
	class SlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		SlideAdapter() {
			super();
			mInflater = mActivity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			return orderItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, since rows are fully replaced on every reload.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused with its cached holder; a new one wraps the inflated row
			// in a SlideView.
			SlideView slideView = (SlideView) convertView;
			ViewHolder viewHolder = null;
			if (slideView == null) {
				View itemView = mInflater.inflate(R.layout.item_guoji, null);
				slideView = new SlideView(mActivity);
				slideView.setContentView(itemView);
				viewHolder = new ViewHolder(slideView);
				slideView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) slideView.getTag();
			}

			OrderItem orderItem = orderItemList.get(position);
			String trip = orderItem.getTrip();
			viewHolder.airlineCompanyName.setText(orderItem
					.getAirlineCompanyName());
			// Shows at most the first two names, with commas turned into spaces. Example: "A,B,C"
			// gives first comma 1 and second comma 3, so substring(0, 3) is "A,B" and shows "A B".
			// For "A,B" or "A" there is no second comma, so indexOf returns -1, substring throws,
			// and the catch shows every name.
			int endPosition = 0;
			// show at most the first two passenger names
			try {
				int firstOf = orderItem.getPassengerName().indexOf(",");
				endPosition = orderItem.getPassengerName().indexOf(",",
						firstOf + 1);
				String name = orderItem.getPassengerName().substring(0,
						endPosition);
				viewHolder.chenkeName.setText(name.replaceAll(",", " "));
			} catch (StringIndexOutOfBoundsException e) {
				viewHolder.chenkeName.setText(orderItem.getPassengerName()
						.replaceAll(",", " "));
			}
			viewHolder.flightNo.setText(orderItem.getFlightNo());
			// The passenger count is shown only for more than one passenger, and hidden (GONE)
			// otherwise.
			if (orderItem.getPassengerNum() > 1) {
				viewHolder.chenkeCount.setText("共" + orderItem.getPassengerNum()
						+ "人");
				viewHolder.chenkeCount.setVisibility(View.VISIBLE);
			} else {
				viewHolder.chenkeCount.setVisibility(View.GONE);
			}
			viewHolder.cabinCode.setText("舱位" + orderItem.getCabinCode());
			viewHolder.startDayTime.setText(orderItem.getStartDay() + " "
					+ orderItem.getStartTime());
			// Both arrow characters become " - ", so one-way and round-trip routes look alike.
			viewHolder.trip.setText(trip.replaceAll("↔", " - ").replaceAll("→", " - "));			
			String amount = orderItem.getAmount();
			viewHolder.priceTextView.showPrice("￥" + amount);
			
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the order is
			// watched.
			if(orderItem.isAttention()){
				viewHolder.imgIsAttention.setVisibility(View.VISIBLE);
			}else{
				viewHolder.imgIsAttention.setVisibility(View.INVISIBLE);
			}
			
			String status = orderItem.getStatus();
			// String.contains matches any status that appears as a substring of the pipe-joined
			// text, not only whole entries. The first group gets orange-red text on status_bg2,
			// the second grey text on a transparent background, and any other status orange text
			// on status_bg3.
			if("审核退回|出票退回|未支付".contains(status)){
				viewHolder.statusBtn.setTextColor(Color.parseColor("#fd583a"));
				viewHolder.statusBtn.setBackgroundResource(R.drawable.status_bg2);
			}else if("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保".contains(status)){
				viewHolder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
				viewHolder.statusBtn.setBackgroundColor(Color.TRANSPARENT);
			}else{
				viewHolder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
				viewHolder.statusBtn.setBackgroundResource(R.drawable.status_bg3);
			}
			viewHolder.statusBtn.setText(status);
			return slideView;
		}
	}
}
