/*
 * Shows a paged, pull-to-refresh list of the flight orders the logged-in user follows, with two
 * tabs that switch between the domestic and international order endpoints. loadGuoneiList posts a
 * JSON body built from the request meta info and the current page, then either replaces or extends
 * orderItemList depending on needClear and redraws the adapter. Each row is a SlideView whose
 * revealed holder, when tapped, sends a request to stop following that order and drops the order
 * from the list on success. Tapping a row opens the order detail screen, and onActivityResult
 * removes the order if it comes back as no longer followed.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.attention.FlightOrderAttentionRequest;
import com.solvarex.tdx.entity.attention.FlightOrderAttentionResponse;
import com.solvarex.tdx.entity.guanzhu.AttentionOrderItem;
import com.solvarex.tdx.entity.guanzhu.OrderListAttentionQueryCommonRequest;
import com.solvarex.tdx.entity.guanzhu.OrderListAttentionQueryCommonResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.ListViewCompat;
import com.solvarex.tdx.widget.PriceTextView;
import com.solvarex.tdx.widget.PullToRefreshSlideListView;
import com.solvarex.tdx.widget.SlideView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAttentionOrderList extends BaseActivity implements SlideView.OnSlideListener {

	FragmentActivity mActivity = this;
	PullToRefreshSlideListView mPullRefreshListView;
	SlideAdapter slideAdapter;
	private ImageView mImgBack;
	/**
	 * Row most recently reported as slid open; onSlide shrinks it when a different row starts
	 * sliding, so earlier open rows close.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	private String status;
	TextView mTvGuonei;
	TextView mTvGuoji;
	/**
	 * Backing data for SlideAdapter; a clearing load swaps in the response list, so the adapter
	 * reads this field on every call rather than keeping its own reference.
	 */
	List<AttentionOrderItem> orderItemList = new ArrayList<AttentionOrderItem>();

	/**
	 * Caches the row's subviews so findViewById runs once per created row; lookups start from the
	 * SlideView that wraps the inflated item layout.
	 */
	private static class ViewHolder {
		public TextView trip, airlineCompanyName, chenkeName, flightNo, chenkeCount, cabinCode, startDayTime;
		public ImageView imgWangfan, imgIsAttention;
		public PriceTextView priceTextView;
		public Button statusBtn;
		public ViewGroup deleteHolder;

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
			priceTextView = (PriceTextView) view.findViewById(R.id.price_view);
			statusBtn = (Button) view.findViewById(R.id.status_btn);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}

	class SlideAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public SlideAdapter() {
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
			return position;
		}

		/**
		 * Reuses convertView as a SlideView with its ViewHolder in the tag, and only inflates
		 * item_guonei and wraps it in a new SlideView when there is nothing to recycle.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SlideView slideView = (SlideView) convertView;
			ViewHolder holder;
			if (slideView == null) {
				View itemView = mInflater.inflate(R.layout.item_guonei, null);
				slideView = new SlideView(mActivity);
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);
				slideView.setOnSlideListener(ActivityAttentionOrderList.this);
				slideView.setTag(holder);
			} else {
				holder = (ViewHolder) slideView.getTag();
			}
			final AttentionOrderItem item = orderItemList.get(position);
			// The item keeps a link to the view it is bound to, and shrink closes a recycled row
			// that was left slid open for the item it showed before.
			item.slideView = slideView;
			item.slideView.shrink();

			String trip = item.getTrip();

			holder.chenkeName.setText(item.getPassengerName().replaceAll(",", " "));
			holder.flightNo.setText(item.getFlightNo());
			holder.cabinCode.setText("舱位" + item.getCabinCode());
			holder.startDayTime.setText(item.getStartDay() + " " + item.getStartTime());
			// The listener is rebuilt on every bind so a recycled row's delete area acts on the
			// item it now shows, not the one it showed earlier.
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitAttention(v, item);
				}
			});
			// The round-trip icon appears only for trip type "RT" while the domestic tab is
			// active; international orders never show it.
			if (StringUtils.isEquals(item.getTripType(), "RT") && StringUtils.isEquals(mType, "国内")) {
				holder.imgWangfan.setVisibility(View.VISIBLE);
			} else {
				holder.imgWangfan.setVisibility(View.GONE);
			}
			// Both arrow forms in the route are replaced by " - ", so a route with either arrow
			// between two places displays as "A - B".
			holder.trip.setText(trip.replaceAll("↔", " - ").replaceAll("→", " - "));
			String amount = item.getAmount();
			holder.priceTextView.showPrice("￥" + amount);
			holder.imgIsAttention.setVisibility(View.VISIBLE);
			String status = item.getStatus();

			// The test is a substring match against the pipe-joined literal, so a status such as
			// "出票退回" is found inside it and gets the red text with the status_bg2 background.
			if ("审核退回|出票退回|未支付".contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#fd583a"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg2);
			} else if ("已取消|出票成功|改签成功|改签失败|退票成功|退票失败|废票成功|废票失败|审核失败|投保成功|投保失败|退保成功|退保失败|已取消投保".contains(status)) {
				holder.statusBtn.setTextColor(Color.parseColor("#aeaeae"));
				holder.statusBtn.setBackgroundColor(0);
			} else {
				holder.statusBtn.setTextColor(Color.parseColor("#ffaf43"));
				holder.statusBtn.setBackgroundResource(R.drawable.status_bg3);
			}
			holder.statusBtn.setText(status);

			// The delete area's colour, icon and label are set again on every bind because
			// submitAttention repaints the holder view directly.
			holder.deleteHolder.setBackgroundColor(Color.parseColor("#f6aa96"));
			((ImageView) holder.deleteHolder.findViewById(R.id.shoucang_list_icon)).setImageResource(R.drawable.shoucang_list);
			((TextView) holder.deleteHolder.findViewById(R.id.delete)).setText("取消关注");
			return slideView;
		}
	}

	/**
	 * Page count from the latest list response; pull-up stops requesting once the current page
	 * reaches it.
	 */
	int totalPage;

	public static ActivityAttentionOrderList newInstance(Bundle args) {
		ActivityAttentionOrderList fragment = new ActivityAttentionOrderList();
		return fragment;
	}

	/**
	 * Current page number kept as a string because it goes straight into the request; tab switches
	 * and pull-down reset it to "1", pull-up increments it.
	 */
	String currengPage = "1";

	/**
	 * True makes the next successful load replace the list; false makes it append the returned
	 * page.
	 */
	boolean needClear = false;

	/**
	 * Selects the endpoint in loadGuoneiList and gates the round-trip icon in getView.
	 */
	String mType = "国内";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_attention_orderlist);

		mTvGuonei = (TextView) this.findViewById(R.id.tv_guonei);
		mTvGuonei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching tabs restarts at page 1 with needClear set, so the new tab's results
				// replace the old tab's rows instead of being appended to them.
				mType = "国内";
				needClear = true;
				currengPage = "1";
				resetTab();
				mTvGuonei.setTextColor(getResources().getColor(R.color.bg_color));
				mTvGuonei.setBackgroundResource(R.drawable.corners_left_radius_select_bg);
				loadGuoneiList();
			}
		});

		mTvGuoji = (TextView) this.findViewById(R.id.tv_guoji);
		mTvGuoji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mType = "国际";
				needClear = true;
				currengPage = "1";
				resetTab();
				mTvGuoji.setTextColor(getResources().getColor(R.color.bg_color));
				mTvGuoji.setBackgroundResource(R.drawable.corners_right_radius_select_bg);
				loadGuoneiList();
			}
		});

		slideAdapter = new SlideAdapter();

		mPullRefreshListView = (PullToRefreshSlideListView) findViewById(R.id.pull_refresh_list);
		mImgBack = (ImageView) this.findViewById(R.id.bt_back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Pull-down reloads page 1 and replaces the list; pull-up advances one page and appends.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListViewCompat>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
				needClear = true;
				currengPage = "1";
				loadGuoneiList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
				// Example: with currengPage "2" and totalPage 3 the next request asks for page
				// "3"; once currengPage is "3" no request is sent and only the refresh indicator
				// is stopped.
				int i = Integer.parseInt(currengPage);
				if (i < totalPage) {
					currengPage = Integer.toString(i + 1);
					needClear = false;
				} else {
					// onRefreshComplete is posted so it runs after the current refresh callback
					// returns.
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
		ListViewCompat actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(slideAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position 0 is taken by the pull-to-refresh header
				final AttentionOrderItem item = orderItemList.get(position - 1);
				Bundle b = new Bundle();
				b.putString("orderId", item.getOrderID());
				b.putBoolean("isAttention", item.isAttention());
				Intent intent = new Intent(mActivity, ActivityGuoneiOrderDetail.class);
				intent.putExtras(b);
				// Request code 105 is the one onActivityResult handles on return from the detail
				// screen.
				startActivityForResult(intent, 105);
			}
		});

		// First load runs 500 ms after creation; needClear is still false, but the list starts
		// empty, so appending gives the same result as replacing.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadGuoneiList();
			}
		}, 500);
	}

	void resetTab() {
		mTvGuonei.setTextColor(getResources().getColor(R.color.white));
		mTvGuoji.setTextColor(getResources().getColor(R.color.white));
		mTvGuonei.setBackgroundResource(R.drawable.corners_left_radius_bg);
		mTvGuoji.setBackgroundResource(R.drawable.corners_right_radius_bg);
	}

	/**
	 * Builds a body of the form {"requestMetaInfo":...,
	 * "OrderListAttentionQueryCommonRequest":...} from the current page and login name, and posts
	 * it with a 60-second timeout to the domestic or international URL chosen by mType.
	 */
	void loadGuoneiList() {
		String rmil = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		OrderListAttentionQueryCommonRequest request = new OrderListAttentionQueryCommonRequest(currengPage, TdxApp
				.getInstance().getLoginUsername());
		String jsonString = "{\"requestMetaInfo\":" + rmil + ",\"OrderListAttentionQueryCommonRequest\":"
				+ gson.toJson(request) + "}";

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsonString, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils http = new HttpUtils(60 * 1000);
		http.send(HttpRequest.HttpMethod.POST,

		StringUtils.isEquals("国内", mType) ? Urls.DOMESTIC
				: Urls.INTERNATIONAL, params, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject obj = new JSONObject(responseInfo.result);
					String data = obj.get("OrderListAttentionQueryCommonResponse").toString();
					OrderListAttentionQueryCommonResponse response = gson.fromJson(data, OrderListAttentionQueryCommonResponse.class);
					// totalPage is refreshed from every response and read by the next pull-up.
					totalPage = Integer.parseInt(response.getTotalPage());
					List<AttentionOrderItem> list = response.getOrderList();
					// A missing or empty page clears the displayed rows, also when appending, and
					// shows the no-record toast.
					if (list != null && list.size() > 0) {
						if (needClear) {
							orderItemList = list;
						} else {
							orderItemList.addAll(list);
						}
					} else {
						orderItemList.clear();
						ToastUtils.show(mActivity, getString(R.string.no_record));
					}
					// The refresh indicator is stopped on success, on a JSON parse error and in
					// onFailure, so it does not stay spinning after any reply.
					mPullRefreshListView.onRefreshComplete();
					slideAdapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
					mPullRefreshListView.onRefreshComplete();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				mPullRefreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Sends a FlightOrderAttentionRequest with the flag false for the given order, posting to
	 * Urls.DOMESTIC whichever tab is active; vp is the tapped delete holder.
	 */
	void submitAttention(final View vp, final AttentionOrderItem item) {
		String rmil = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		FlightOrderAttentionRequest request = new FlightOrderAttentionRequest(item.getOrderID(), TdxApp
				.getInstance().getLoginUsername(), false);
		String jsonString = "{\"requestMetaInfo\":" + rmil + ",\"FlightOrderAttentionRequest\":" + gson.toJson(request)
				+ "}";

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsonString, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils http = new HttpUtils(60 * 1000);
		http.send(HttpRequest.HttpMethod.POST,

		Urls.DOMESTIC, params,
				new RequestCallBackWithLoading<String>(mActivity) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						super.onSuccess(responseInfo);
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							String data = obj.get("FlightOrderAttentionResponse").toString();
							FlightOrderAttentionResponse response = gson.fromJson(data,
									FlightOrderAttentionResponse.class);
							String statas = response.getFlightOrderAttentionStatus();

							// Only a "SUCCESS" status removes the item; any other status leaves
							// the list unchanged and shows a failure toast, and the adapter is
							// redrawn in both cases.
							if (StringUtils.isEquals("SUCCESS", statas)) {
								orderItemList.remove(item);
								vp.setBackgroundColor(Color.parseColor("#f6aa96"));
								((ImageView) vp.findViewById(R.id.shoucang_list_icon)).setImageResource(R.drawable.shoucang_list);
								((TextView) vp.findViewById(R.id.delete)).setText("取消关注");
							} else {
								ToastUtils.show(mActivity, "关注设置失败");
							}

							slideAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * The detail screen must return orderId and isAttention; a matching order is removed only when
	 * isAttention is false, and other results leave the list untouched.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 105:
				Bundle b = data.getExtras();
				String oid = b.getString("orderId");

				for (int i = 0; i < orderItemList.size(); i++) {
					AttentionOrderItem item = orderItemList.get(i);
					if (StringUtils.isEquals(oid, item.getOrderID()) && !b.getBoolean("isAttention")) {
						orderItemList.remove(item);
					}
				}

				slideAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Called by every SlideView row; first closes the previously opened row if a different row is
	 * sliding, then remembers this row when it reports the open state.
	 */
	@Override
	public void onSlide(View view, int status) {
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// 2: the view has been slid open
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}
}
