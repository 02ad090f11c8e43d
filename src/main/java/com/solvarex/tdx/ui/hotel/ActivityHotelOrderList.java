package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.Order;
import com.solvarex.tdx.entity.hotelsearch.OrderListRequest;
import com.solvarex.tdx.entity.hotelsearch.OrderRoot;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.PriceTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 酒店订单列表
 */
public class ActivityHotelOrderList extends BaseActivity {

	/**
	 * Sent as the page size in every request and also used as the divisor when totalPage is
	 * derived from the total order count.
	 */
	private static final int PAGE_SIZE = 10;

	Activity mActivity = this;

	List<Order> mOrdersList = new ArrayList<Order>();
	/**
	 * 1-based page of the latest request. Pull-up increments it before sending, and a failed
	 * load-more steps it back, so it only stays advanced once that page has arrived.
	 */
	int currentPage = 1;
	/**
	 * Stays 0 until the first successful response, so a pull-up before then always shows the
	 * no-record toast.
	 */
	int totalPage;
	/**
	 * True when the next successful response should replace the list instead of appending to it.
	 * It also decides whether a failure rolls currentPage back.
	 */
	boolean needClear = false;

	private ImageView mBack;
	PullToRefreshListView mPullRefreshListView;
	TextView noMessages;
	OrderAdapter mListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_orderlist);

		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		noMessages = (TextView) findViewById(R.id.noMessge);
		noMessages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty-state text retries from page 1 and replaces whatever is
				// listed.
				goneView(noMessages);
				needClear = true;
				currentPage = 1;
				loadHotelOrderList();
			}
		});

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				needClear = true; // 下拉时清空已有数据
				currentPage = 1; // 重置当前页为第一页
				loadHotelOrderList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (currentPage < totalPage) { // 还有下一页
					currentPage++;
					needClear = false;
					loadHotelOrderList();
				} else {
					ToastUtils.show(mActivity, getString(R.string.no_record));
					// No request is sent on this branch, so the refreshing state has to be ended
					// by hand. It is posted so it runs after this listener returns.
					mPullRefreshListView.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
				}
			}
		});

		// The adapter shares mOrdersList rather than holding its own copy, so every change to that
		// list must be followed by notifyDataSetChanged.
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		mListAdapter = new OrderAdapter(mActivity, mOrdersList);
		actualListView.setAdapter(mListAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 下拉刷新的头部占了第0项
				Order order = mOrdersList.get(position - 1);
				Bundle bundle = new Bundle();
				bundle.putString("orderId", order.getOrderId());
				Intent intent = new Intent(mActivity, ActivityHotelOrderDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs every time the screen becomes visible again, including on return from the order detail,
	 * so the list is always reloaded from page 1.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		needClear = true; // 清空已有数据
		currentPage = 1; // 重置当前页为第一页
		loadHotelOrderList();
	}

	// ///酒店订单列表请求/////
	final void loadHotelOrderList() {
		String method = "orderList";
		// Whole seconds. The same value goes into the request and into the signature, so both must
		// come from this one variable.
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		OrderListRequest request = new OrderListRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp));
		request.setPageIndex(currentPage);
		request.setPageSize(PAGE_SIZE);
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店订单列表请求：", jsondata);

		RequestParams params = new RequestParams();
		try {
			StringEntity body = new StringEntity(jsondata, "utf-8");
			params.setBodyEntity(body);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 60000 ms timeout.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params,
				new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						if (!needClear)
							currentPage--; // 加载更多失败，回退页码
						mPullRefreshListView.onRefreshComplete();
						// The empty-state text only appears when nothing is listed. On a failed
						// load-more the rows already shown stay.
						if (mOrdersList.size() == 0) {
							showView(noMessages);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						LogUtils.e("酒店订单列表返回：", responseInfo.result);
						mPullRefreshListView.onRefreshComplete();
						OrderRoot root = gson.fromJson(responseInfo.result, OrderRoot.class);
						// A null parse result (Gson gives null for an empty body) ends here
						// without changing the list, the page or the empty-state view.
						if (root == null) {
							return;
						}
						if (root.getErrorId() != null) {
							// 接口返回错误
							ToastUtils.show(mActivity, root.getErrorText());
							if (!needClear)
								currentPage--; // 加载更多失败，回退页码
							return;
						}
						// Ceiling division. For example, 25 orders give (25 + 9) / 10 = 3 pages,
						// and 0 orders give 0 pages.
						totalPage = (int) ((root.getTotalCounts() + PAGE_SIZE - 1) / PAGE_SIZE);
						List<Order> list = root.getOrders();
						// Clearing happens only after an error-free response, so a failed refresh
						// keeps the old rows on screen.
						if (needClear)
							mOrdersList.clear();
						if (list != null && list.size() > 0) { // 列表不为空
							goneView(noMessages);
							mOrdersList.addAll(list);
						} else {
							// When needClear was set the list is already empty here, so an empty
							// first page shows the empty-state text rather than the toast.
							if (mOrdersList.size() > 0) { // 加载更多
								ToastUtils.show(mActivity, getString(R.string.no_record));
							} else { // 页面为空
								showView(noMessages);
							}
						}
						mListAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 订单状态
	 */
	static String getStatusText(Integer status) {
		if (status == null) {
			return "";
		}
		switch (status) {
		case 1:
			return "未支付";
		case 2:
			return "确认中";
		case 3:
			return "已确认";
		case 4:
			return "已取消";
		case 5:
			return "变更中";
		case 6:
			return "已变更";
		case 7:
			return "退订中";
		case 8:
			return "已退订";
		case 9:
			return "调账中";
		case 10:
			return "已调账";
		default:
			return "";
		}
	}

	class OrderAdapter extends BaseListAdapter<Order> {

		public OrderAdapter(Context context, List<Order> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_hotel_order, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// position indexes mList directly. The pull-to-refresh header offset is only applied
			// in the item-click listener.
			Order order = mList.get(position);
			holder.tvHotelName.setText(order.getHotelName());
			holder.tvCity.setText(order.getCityName());
			holder.tvTime.setText(order.getCheckinDate() + "~" + order.getCheckoutDate());
			// 入住人
			StringBuilder names = new StringBuilder();
			// Guest names are joined with single spaces. A null list leaves the field empty.
			if (order.getGuestNames() != null) {
				for (String name : order.getGuestNames()) {
					if (names.length() > 0) {
						names.append(" ");
					}
					names.append(name);
				}
			}
			holder.tvGuest.setText(names.toString());
			holder.tvCreateTime.setText(order.getCreateDate());
			// The price string is shown as received after the yuan sign, with no rounding here.
			holder.priceTextView.showPrice("￥" + order.getTotalPrice());
			holder.tvStatus.setText(getStatusText(order.getStatus()));
			return convertView;
		}
	}

	private static class ViewHolder {
		public TextView tvHotelName;
		public TextView tvCity;
		public TextView tvTime;
		public TextView tvGuest;
		public TextView tvCreateTime;
		public PriceTextView priceTextView;
		public TextView tvStatus;

		ViewHolder(View view) {
			tvHotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
			tvCity = (TextView) view.findViewById(R.id.tv_city);
			tvTime = (TextView) view.findViewById(R.id.tv_time);
			tvGuest = (TextView) view.findViewById(R.id.tv_guest);
			tvCreateTime = (TextView) view.findViewById(R.id.tv_createtime);
			priceTextView = (PriceTextView) view.findViewById(R.id.price_view);
			tvStatus = (TextView) view.findViewById(R.id.tv_status);
		}
	}
}
