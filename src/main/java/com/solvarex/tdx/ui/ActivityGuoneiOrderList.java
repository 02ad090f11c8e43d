/*
 * Shows the logged-in user's domestic orders as a paged pull-to-refresh list, filtered by a status
 * picked from a full-screen popup menu. Each load posts a JSON body holding the request meta info
 * and a query (page, status, username) to Urls.DOMESTIC. The callback stores the page count and
 * either replaces or extends orderItemList. The shared fields currengPage, needClear and status
 * must be set before loadGuoneiList runs: onStart and pull-down reset to page 1 with clearing,
 * pull-up advances the page and appends, and a status button resets paging first.
 * GuoneiSlideAdapter draws orderItemList through ViewHolder.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class ActivityGuoneiOrderList extends BaseActivity implements View.OnClickListener {

	Activity mActivity = this;

	/**
	 * Shared by the loader and the adapter; pages accumulate here until a load runs with needClear
	 * set.
	 */
	List<OrderItem> orderItemList = new ArrayList<OrderItem>();

	/**
	 * Static, so it is shared by every instance; when it is non-null, onCreate takes the filter
	 * from its "status" entry.
	 */
	private static Bundle bundle;
	/**
	 * Page number kept as text because it goes straight into the request; pull-up parses it back
	 * to an int.
	 */
	String currengPage = "1";
	/**
	 * When true, the next successful response replaces the list; when false, the response is
	 * appended.
	 */
	boolean needClear = false;
	/**
	 * Taken from the latest response; until one arrives it is 0, so pull-up cannot advance a page.
	 */
	int totalPage;
	private ImageView mBack;
	private ImageView mSearch;
	PullToRefreshListView mPullRefreshListView;
	GuoneiSlideAdapter slideAdapter;

	RelativeLayout mTopView;
	View mMenuView;
	TextView noMessages;

	private LinearLayout layoutAll;
	private TextView tvChupiao;

	private Button btnAll;

	private Button btnPending;
	private Button btnIssue;
	private Button btnRefund;
	private Button btnEndorse;
	private Button btnPay;

	/**
	 * Filter sent with every query; it stays null when there is no bundle, and the popup buttons
	 * set it to "all", "pending" and so on.
	 */
	private String status;

	PopupWindow popWindow;

	private boolean isFirst = true;

	/**
	 * The status buttons sit inside the popup, so the popup exists by the time this runs, and
	 * resetPopupWindowStatus closes it, blacks out every button and resets paging. For example,
	 * tapping btnRefund sets status "refund", and the load requests page "1" and replaces the
	 * list.
	 */
	public void onClick(View v) {
		resetPopupWindowStatus();
		switch (v.getId()) {
		case R.id.btnAll:
			status = "all";
			btnAll.setTextColor(getResources().getColor(R.color.bg_color));
			tvChupiao.setText("全部");
			loadGuoneiList();
			break;

		case R.id.btnPending:
			tvChupiao.setText("待处理");
			btnPending
					.setTextColor(getResources().getColor(R.color.bg_color));
			status = "pending";
			loadGuoneiList();
			break;

		case R.id.btnIssue:
			tvChupiao.setText("出票");
			btnIssue.setTextColor(getResources().getColor(R.color.bg_color));
			status = "issue";
			loadGuoneiList();
			break;

		case R.id.btnEndorse:
			tvChupiao.setText("改签");
			btnEndorse
					.setTextColor(getResources().getColor(R.color.bg_color));
			status = "endorse";
			loadGuoneiList();
			break;

		case R.id.btnRefund:
			tvChupiao.setText("退票");
			btnRefund.setTextColor(getResources().getColor(R.color.bg_color));
			status = "refund";
			loadGuoneiList();
			break;

		case R.id.btn_pay:
			tvChupiao.setText("待支付");
			btnPay.setTextColor(getResources().getColor(R.color.bg_color));
			status = "pay";
			loadGuoneiList();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_guonei_orderlist);
		tvChupiao = (TextView) findViewById(R.id.tvAll);
		// A bundle always selects the "待支付" label, whatever status it carries.
		if (bundle != null) {
			status = bundle.getString("status");
			tvChupiao.setText("待支付");
		} else {
			status = null;
			tvChupiao.setText("全部");
		}

		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		mSearch = (ImageView) findViewById(R.id.order_search);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		mMenuView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_guonei_status, null);
		mTopView = (RelativeLayout) findViewById(R.id.top_view);
		layoutAll = (LinearLayout) findViewById(R.id.layoutAll);

		noMessages = (TextView) findViewById(R.id.noMessge);

		noMessages.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries with the current page, status and needClear as they stand.
				goneView(noMessages);
				loadGuoneiList();
			}
		});

		layoutAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built lazily on the first tap and then reused; it fills the screen and takes
				// focus, and the background drawable lets outside touches and back close it.
				if (popWindow == null) {
					popWindow = new PopupWindow(mMenuView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, true);
					popWindow.setBackgroundDrawable(new BitmapDrawable());
				}
				if (popWindow.isShowing()) {
					// 隐藏窗口
					popWindow.dismiss();
				} else {
					// 显示窗口
					popWindow.showAsDropDown(mTopView, 0, 0);
				}

			}
		});

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The popup covers the whole screen, so releasing below the bottom of the table
				// view closes it. For example, with bottom 400 and a release at y=600 it
				// dismisses. Returning true consumes every touch.
				int bottom = mMenuView.findViewById(R.id.table).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > bottom) {
						popWindow.dismiss();
					}
				}
				return true;
			}
		});

		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						needClear = true; // 下拉时清空已有数据
						currengPage = "1"; // 重置当前页为第一页
						loadGuoneiList(); // 加载第一页
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Example: page "2" of 3 becomes "3" and is appended. On page 3 of 3 no
						// request is sent, and only the refresh indicator is stopped, posted so it
						// runs after this listener returns.
						int pageNow = Integer.parseInt(currengPage);

						if (pageNow < totalPage) {
							currengPage = Integer.toString(++pageNow);
							needClear = false;
						} else {
							mPullRefreshListView.post(new Runnable() {
								@Override
								public void run() {
									mPullRefreshListView.onRefreshComplete();
								}
							});
							return;
						}
						loadGuoneiList();
					}
				});

		// The adapter and click handling go on the inner ListView, not on the pull-to-refresh
		// wrapper.
		ListView actualListView = mPullRefreshListView.getRefreshableView();

		registerForContextMenu(actualListView);

		slideAdapter = new GuoneiSlideAdapter();
		actualListView.setAdapter(slideAdapter);

		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mActivity,
						ActivityGuoneiOrderDetail.class);
				// The list view inside the pull-to-refresh wrapper has its header row at position
				// 0, so row positions are one ahead of list indexes.
				OrderItem orderItem = orderItemList.get(position - 1);
				String orderId = orderItem.getOrderID();
				Bundle bundle = new Bundle();
				bundle.putString("orderId", orderId);
				bundle.putBoolean("isAttention", orderItem.isAttention());
				intent.putExtras(bundle);
				intent.putExtra("status", orderItem.getStatus());
				// The detail screen gets the order id, its attention flag and its status; when
				// this activity starts again, onStart reloads page 1.
				startActivityForResult(intent, 105);
			}

		});
		mSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.openActivity(mActivity, ActivityGuoneiOrderSearch.class);
			}
		});
		btnAll = (Button) mMenuView.findViewById(R.id.btnAll);
		btnPending = (Button) mMenuView.findViewById(R.id.btnPending);
		btnIssue = (Button) mMenuView.findViewById(R.id.btnIssue);
		btnEndorse = (Button) mMenuView.findViewById(R.id.btnEndorse);
		btnRefund = (Button) mMenuView.findViewById(R.id.btnRefund);
		btnPay = (Button) mMenuView.findViewById(R.id.btn_pay);

		btnAll.setOnClickListener(this);
		btnPending.setOnClickListener(this);
		btnIssue.setOnClickListener(this);
		btnEndorse.setOnClickListener(this);
		btnRefund.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on first display and on every return, so the list is always rebuilt from the first
		// page.
		needClear = true; // 清空已有数据
		currengPage = "1"; // 重置当前页为第一页
		loadGuoneiList();
	}

	// ///处理订单列表请求/////
	final void loadGuoneiList() {
		// The body is built by joining two Gson outputs under the keys requestMetaInfo and
		// OrderListQueryCommonRequest, rather than by serialising one wrapper object.
		String request_meta_info = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		OrderListQueryCommonRequest request = new OrderListQueryCommonRequest(
				currengPage, null, null, null, null, null, null, status, null,
				TdxApp.getInstance().getLoginUsername());
		String jsondata = "{\"requestMetaInfo\":" + request_meta_info
				+ ",\"OrderListQueryCommonRequest\":"
				+ gson.toJson(request) + "}";
		LogUtils.e("request: ", jsondata);
		RequestParams params = new RequestParams();

		try {
			StringEntity body = new StringEntity(jsondata, "utf-8");
			params.setBodyEntity(body);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Connection timeout of 60000 ms, that is, 60 seconds.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				Urls.DOMESTIC, params,
				new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						super.onFailure(arg0, arg1);
						// Showing the empty-message view gives the user a tap-to-retry target;
						// rows already loaded stay in place.
						showView(noMessages);
						mPullRefreshListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						super.onSuccess(arg0);
						try {
							JSONObject jsResponse = new JSONObject(arg0.result);
							String data = jsResponse.get(
									"OrderListQueryCommonResponse").toString();
							LogUtils.e("数据返回：", data);
							// ----json解析
							OrderListQueryCommonResponse response = gson
									.fromJson(
											data,
											OrderListQueryCommonResponse.class);
							// Refreshed on every response, so a change in the server's page count
							// takes effect on the next pull-up.
							totalPage = Integer
									.parseInt(response.getTotalPage());
							List<OrderItem> list = response.getOrderList();
							// Clearing happens only after the response parses, so a failed request
							// never empties the list.
							if (needClear)
								orderItemList.clear();

							// An empty page with rows already present (for example, a page past
							// the end) only shows a toast. An empty first load leaves nothing, so
							// the empty message appears.
							if (list != null && list.size() > 0) { // 列表不为空
								goneView(noMessages);
								orderItemList.addAll(list);
							} else {
								if (orderItemList != null
										&& orderItemList.size() > 0) { // 加载更多。
									ToastUtils.show(ActivityGuoneiOrderList.this, getString(R.string.no_record));
								} else { // 页面为空。
									showView(noMessages);
								}

							}

							// Needed in every non-exception path because the adapter reads
							// orderItemList directly.
							slideAdapter.notifyDataSetChanged();
							mPullRefreshListView.onRefreshComplete();

						} catch (JSONException e) {
							e.printStackTrace();
							// Parsing failures leave the list and flags untouched and only stop
							// the refresh indicator.
							mPullRefreshListView.onRefreshComplete();
						}
					}
				});

	}

	/**
	 * Has no data of its own: count and rows come from orderItemList, so each change must be
	 * followed by notifyDataSetChanged.
	 */
	class GuoneiSlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		@SuppressWarnings({ "deprecation", "static-access" })
		public GuoneiSlideAdapter() {
			super();
			this.mInflater = mActivity.getLayoutInflater();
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
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are always SlideViews built below, with their ViewHolder kept in the
			// tag.
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder;
			if (slideView == null) {
				View itemView = mInflater.inflate(R.layout.item_guonei, null);

				slideView = new SlideView(mActivity);
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);

				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			OrderItem item = orderItemList.get(position);

			// imgWangfan is shown only when the trip type equals "RT".
			if (item.getTripType().equals("RT")) {
				holder.imgWangfan.setVisibility(View.VISIBLE);
			} else {
				holder.imgWangfan.setVisibility(View.GONE);
			}
			// From Shanghai To Beijin
			String trip = item.getTrip();
			holder.airlineCompanyName.setText(item.getAirlineCompanyName());
			// XXX,XXX
			try { // 最多显示前两个乘机人
				// Shows at most the first two comma-separated names. "A,B,C" gives index 1 and
				// endindex 3, so "A B". "A,B" gives endindex -1, and substring throws, so the
				// catch shows the whole "A B". A single name "A" also throws and shows "A".
				int index = item.getPassengerName().indexOf(",");
				int endindex = item.getPassengerName().indexOf(",", index + 1);
				String chenkerName = item.getPassengerName().substring(0,
						endindex);
				holder.chenkeName.setText(chenkerName.replaceAll(",", " "));
			} catch (StringIndexOutOfBoundsException e) {
				holder.chenkeName.setText(item.getPassengerName().replaceAll(",", " "));
			}
			// CA8751
			holder.flightNo.setText(item.getFlightNo());
			// 共3人
			if (item.getPassengerNum() > 1) {
				// The count label appears only for more than one passenger, for example "共3人".
				holder.chenkeCount.setText("共" + item.getPassengerNum() + "人");
				holder.chenkeCount.setVisibility(View.VISIBLE);
			} else {
				holder.chenkeCount.setVisibility(View.GONE);
			}
			// C/Y/E
			holder.cabinCode.setText("舱位" + item.getCabinCode());
			// 09月25日 14:13
			holder.startDayTime.setText(item.getStartDay() + " "
					+ item.getStartTime());

			// Both arrow forms become " - " so one-way and round trips read alike.
			holder.trip.setText(trip.replaceAll("↔", " - ").replaceAll("→", " - "));
			String amount = item.getAmount();
			holder.priceTextView.showPrice("￥" + amount);
			if (item.isAttention()) {
				holder.imgIsAttention.setVisibility(View.VISIBLE);
			} else {
				holder.imgIsAttention.setVisibility(View.INVISIBLE);
			}
			String status = item.getStatus();
			// These are substring tests against pipe-joined lists. A status found in the first
			// list gets red with status_bg2, one found in the second gets grey with no background,
			// and any other status gets orange with status_bg3.
			if ("审核退回|出票退回|未支付".contains(status)) { // 待办
				holder.statusBtn.setTextColor(Color.parseColor("#cc2319"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg2);
			} else if ("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保"
					.contains(status)) { // 完成
				holder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
				holder.statusBtn.setBackgroundColor(Color.TRANSPARENT);
			} else { // 运行中
				holder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg3);
			}
			holder.statusBtn.setText(status);
			return slideView;
		}

	}

	/**
	 * Holds each row's views, looked up once when the row is first inflated, so recycled rows skip
	 * findViewById.
	 */
	private static class ViewHolder {
		public PriceTextView priceTextView;
		public TextView trip;
		public TextView airlineCompanyName;
		public TextView chenkeName;
		public TextView flightNo;

		public TextView chenkeCount;
		public TextView cabinCode;
		public TextView startDayTime;
		public ImageView imgWangfan;
		public ImageView imgIsAttention;
		public Button statusBtn;

		ViewHolder(View view) {
			trip = (TextView) view.findViewById(R.id.trip);
			airlineCompanyName = (TextView) view.findViewById(R.id.plane_name);
			chenkeName = (TextView) view.findViewById(R.id.chenke_name);
			flightNo = (TextView) view.findViewById(R.id.plane_flightno);

			chenkeCount = (TextView) view.findViewById(R.id.chenke_count);
			cabinCode = (TextView) view.findViewById(R.id.plane_type);
			startDayTime = (TextView) view.findViewById(R.id.startdaytime);

			imgWangfan = (ImageView) view.findViewById(R.id.wangfan);
			imgIsAttention = (ImageView) view.findViewById(R.id.is_attention);

			priceTextView = (PriceTextView) view
					.findViewById(R.id.price_view);

			statusBtn = (Button) view.findViewById(R.id.status_btn);

		}
	}

	// 重置popupWindow的状态
	private void resetPopupWindowStatus() {
		// Does nothing before the popup has been built. Otherwise it also sets page "1" and
		// needClear, so the load that follows a status choice replaces the list instead of
		// appending.
		if (popWindow != null) {
			popWindow.dismiss();
			btnAll.setTextColor(getResources().getColor(R.color.black));
			btnPending.setTextColor(getResources().getColor(R.color.black));
			btnIssue.setTextColor(getResources().getColor(R.color.black));
			btnEndorse.setTextColor(getResources().getColor(R.color.black));
			btnRefund.setTextColor(getResources().getColor(R.color.black));
			btnPay.setTextColor(getResources().getColor(R.color.black));
			needClear = true;
			currengPage = "1";
		}
	}

}
