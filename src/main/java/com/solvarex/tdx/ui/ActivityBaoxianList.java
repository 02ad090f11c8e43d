/*
 * Shows a paged, pull-to-refresh list of orders that can be filtered by a status chosen from a
 * popup menu. onCreate wires the views and schedules the first load; loadBaoxianList posts the
 * current page number and status filter as a JSON body and merges the parsed orders into
 * orderItemList, which the adapter displays. Pull-down goes back to page 1 and pull-up asks for
 * the next page until totalPage is reached. Picking a status in the popup resets paging and
 * reloads. The four fields currengPage, totalPage, needClear and status carry the paging and
 * filter state between these callbacks.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaoxianAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.OrderItem;
import com.solvarex.tdx.entity.baoxian.OrderListQueryRequest;
import com.solvarex.tdx.entity.baoxian.OrderListQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBaoxianList extends BaseActivity implements OnClickListener {
	
	Activity mActivity = this;
	PullToRefreshListView mPullRefreshListView;
	List<OrderItem> orderItemList = new ArrayList<OrderItem>();
	BaoxianAdapter baoxianAdapter;
	/**
	 * Kept as a string because it goes straight into the request; pull-up parses it to an int to
	 * compare with totalPage.
	 */
	String currengPage = "1";
	/**
	 * Stays 0 until the first successful response, so a pull-up before then finds 1 < 0 false and
	 * only shows the no-record toast.
	 */
	int totalPage;
	PopupWindow popWindow;
	View mMenuView;
	RelativeLayout mTopView;
	/**
	 * When true, the success handler empties the list before adding the new page, so the response
	 * replaces the list instead of being appended to it.
	 */
	boolean needClear = false;
	private ImageView mBack;
	private LinearLayout layoutAll;
	private TextView tvChupiao;
	private Button btnAll;
	private Button btnCreate;
	private Button btnSuccess;
	private Button btnFail;
	private Button btnReturnSuccess;
	private Button btnCancel;
	private static Bundle bundle;
	/**
	 * A null status puts no filter value into the request; the popup buttons set one of the fixed
	 * status strings.
	 */
	private String status;
	
	private ImageView mSearch;
	TextView noMessages;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_baoxianlist);
		
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityBaoxianList.this.finish();
			}
		});
		
		mSearch = (ImageView)findViewById(R.id.order_search);
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		tvChupiao = (TextView)findViewById(R.id.tvAll);
		// A non-null shared bundle supplies the starting status filter, and the header label is
		// set to match; otherwise the list starts unfiltered.
		if(bundle != null){
			status = bundle.getString("status");
			tvChupiao.setText("待支付");
		}
		else{
			status = null;
			tvChupiao.setText("全部");
		}
		// The popup content is inflated once here and reused by the PopupWindow, which is created
		// lazily on the first header tap.
		mMenuView = LayoutInflater.from(this).inflate(R.layout.popupwindow_baoxian_status, null);
		mTopView = (RelativeLayout)findViewById(R.id.top_view);
		layoutAll = (LinearLayout)findViewById(R.id.layoutAll);
		noMessages = (TextView) findViewById(R.id.noMessge);
		// Tapping the empty-state text hides it and retries the same page and status.
		noMessages.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goneView(noMessages);
				loadBaoxianList();
			}
		});

		layoutAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow == null) {
					// Focusable and full-size, so the popup takes all input while it is open; a
					// second header tap closes it again.
					popWindow = new PopupWindow(mMenuView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
					popWindow.setBackgroundDrawable(new BitmapDrawable());
				}
				if (popWindow.isShowing()) {
					popWindow.dismiss();
				} else {
					popWindow.showAsDropDown(mTopView, 0, 0);
				}
			}
		});
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The table's bottom edge and the touch y are both in the popup view's
				// coordinates, so only a release below the status buttons dismisses it; returning
				// true consumes every touch.
				int top = mMenuView.findViewById(R.id.table).getBottom();
				int y = (int) event.getY();

				// a tap below the status table closes the popup
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > top) {
						popWindow.dismiss();
					}
				}
				return true;
			}
		});
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is cleared right away so stale rows vanish during the request, and
				// needClear makes the response replace the list rather than append to it.
				needClear = true;
				currengPage = "1";
				if (orderItemList != null)
					orderItemList.clear();
				baoxianAdapter.notifyDataSetChanged();
				loadBaoxianList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: with currengPage "2" and totalPage 3, the page becomes "3" and loads;
				// with totalPage 2, only the toast shows and the refresh spinner is stopped.
				int page = Integer.parseInt(currengPage);
				if (page < totalPage) {
					currengPage = Integer.toString(++page);
					needClear = false;
				} else {
					ToastUtils.show(mActivity, getString(R.string.no_record));
					// onRefreshComplete is posted so that it runs after this refresh callback has
					// returned, not inside it.
					mPullRefreshListView.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
					return;
				}
				loadBaoxianList();
			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		// The adapter holds the same orderItemList instance, so each change to it followed by
		// notifyDataSetChanged updates the rows.
		baoxianAdapter = new BaoxianAdapter(mActivity, orderItemList);
		actualListView.setAdapter(baoxianAdapter);
		actualListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header takes position 0
				OrderItem orderItem = orderItemList.get(position - 1);
				Bundle bundle = new Bundle();
				// The detail screen gets only the order id, under the key "order".
				bundle.putString("order", orderItem.getOrderId());
				Intent intent = new Intent(mActivity, ActivityBaoxianDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.openActivity(mActivity, ActivityBaoxianOrderSearch.class);
			}
		});
		
		// The first load runs 500 ms after onCreate rather than inside it.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadBaoxianList();
			}
		}, 500);
		// All six status buttons live in the popup view and share this activity's onClick.
		btnAll = (Button) mMenuView.findViewById(R.id.btn_all);
		btnCreate = (Button) mMenuView.findViewById(R.id.btn_create);
		btnSuccess = (Button) mMenuView.findViewById(R.id.btn_success);
		btnFail = (Button) mMenuView.findViewById(R.id.btn_fail);
		btnReturnSuccess = (Button) mMenuView.findViewById(R.id.btn_return_success);
		btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btnAll.setOnClickListener(this);
		btnCreate.setOnClickListener(this);
		btnSuccess.setOnClickListener(this);
		btnFail.setOnClickListener(this);
		btnReturnSuccess.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * The JSON body is joined by hand from two Gson strings, giving an object with the keys
	 * requestMetaInfo and OrderListQueryRequest; the page comes from currengPage and the filter
	 * from status.
	 */
	final void loadBaoxianList() {
		String requestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		OrderListQueryRequest orderListQueryRequest = new OrderListQueryRequest(currengPage, null, null, null, status, null,
				TdxApp.getInstance().getLoginUsername());
		String requestMeta = "{" + "\"requestMetaInfo\":" + requestMetaInfo + "," + "\"OrderListQueryRequest\":"
				+ gson.toJson(orderListQueryRequest) + "}";
		RequestParams params = new RequestParams();
		try {
			StringEntity entity = new StringEntity(requestMeta, "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The HttpUtils client is built with a 60 000 ms timeout.
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpMethod.POST, Urls.INSURE, params,
				new RequestCallBackWithLoading<String>(mActivity) {
					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure, existing rows stay as they were; the empty-state text
						// appears as a tap-to-retry and the spinner stops.
						super.onFailure(error, msg);
						showView(noMessages);
						mPullRefreshListView.onRefreshComplete();
					}
					@Override
					public void onSuccess(ResponseInfo<String> response) {
						super.onSuccess(response);
						try {
							JSONObject jsonObject = new JSONObject(response.result);
							// Only the OrderListQueryResponse member of the reply is parsed; its
							// page count arrives as a string and is stored as the new totalPage.
							String result = jsonObject.get("OrderListQueryResponse").toString();
							LogUtils.e("数据返回：", result);
							OrderListQueryResponse orderListQueryResponse = gson.fromJson(result,
									OrderListQueryResponse.class);
							totalPage = Integer.parseInt(orderListQueryResponse.getTotalPage());
							List<OrderItem> orderItemList_result = orderListQueryResponse.getOrderList();
							if (needClear)
								orderItemList.clear();
							// Example of an empty page: if 10 rows are already shown, a toast says
							// there are no more records; if the list is empty, the empty-state
							// text appears instead.
							if (orderItemList_result != null && orderItemList_result.size() > 0)
								orderItemList.addAll(orderItemList_result);
							else {
								if (orderItemList != null && orderItemList.size() > 0) {
									ToastUtils.show(mActivity, getString(R.string.no_record));
								} else {
									showView(noMessages);
								}
							}
							baoxianAdapter.notifyDataSetChanged();
							mPullRefreshListView.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							mPullRefreshListView.onRefreshComplete();
						}
					}
				});
	}
	/**
	 * Does nothing until the popup has been opened once; after that it closes the popup, turns
	 * every status button black, and sets page 1 with needClear so the next response replaces the
	 * list.
	 */
	private void resetPopupWindowStatus() {
		if (popWindow != null) {
			popWindow.dismiss();
			btnAll.setTextColor(getResources().getColor(R.color.black));
			btnCreate.setTextColor(getResources().getColor(R.color.black));
			btnSuccess.setTextColor(getResources().getColor(R.color.black));
			btnFail.setTextColor(getResources().getColor(R.color.black));
			btnReturnSuccess.setTextColor(getResources().getColor(R.color.black));
			btnCancel.setTextColor(getResources().getColor(R.color.black));
			needClear = true;
			currengPage = "1";
		}
	}
	@Override
	public void onClick(View v) {
		resetPopupWindowStatus();
		switch (v.getId()) {
		case R.id.btn_all:
			tvChupiao.setText("全部");
			btnAll.setTextColor(getResources().getColor(R.color.bg_color));
			status = "all";
			loadBaoxianList();
			break;
		case R.id.btn_create:
			tvChupiao.setText("待支付");
			btnCreate.setTextColor(getResources().getColor(R.color.bg_color));
			status = "create";
			loadBaoxianList();
			break;
		case R.id.btn_success:
			tvChupiao.setText("投保成功");
			btnSuccess.setTextColor(getResources().getColor(R.color.bg_color));
			status = "insure_success";
			loadBaoxianList();
			break;
		case R.id.btn_fail:
			tvChupiao.setText("投保失败");
			btnFail.setTextColor(getResources().getColor(R.color.bg_color));
			status = "insure_fail";
			loadBaoxianList();
			break;
		case R.id.btn_return_success:
			tvChupiao.setText("退保成功");
			btnReturnSuccess.setTextColor(getResources().getColor(R.color.bg_color));
			status = "abort_success";
			loadBaoxianList();
			break;
		case R.id.btn_cancel:
			tvChupiao.setText("已取消");
			btnCancel.setTextColor(getResources().getColor(R.color.bg_color));
			status = "cancel";
			loadBaoxianList();
			break;
		// Any other view id only gets the reset, with no reload.
		default:

			break;
		}
	}
	
}
