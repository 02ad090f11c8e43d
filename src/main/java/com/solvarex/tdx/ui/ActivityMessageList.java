/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list, loading them page by
 * page from the backend. Each load posts a JSON envelope made of request meta info plus a query,
 * and appends the returned items to notifyItemList, which the adapter displays. Tapping an item
 * asks the server to mark it read, then opens the matching order detail screen with request code
 * 110. When that screen returns RESULT_OK with an orderId, the list marks every item with that
 * order as read.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.MessageAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.MessageSetReadRequest;
import com.solvarex.tdx.entity.NotifyItem;
import com.solvarex.tdx.entity.SystemNotifyQueryRequest;
import com.solvarex.tdx.entity.SystemNotifyQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderDetail;
import com.solvarex.tdx.util.Html2Text;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMessageList extends BaseActivity {
	Activity mActivity = ActivityMessageList.this;

	PullToRefreshListView mPullRefreshListView;
	// 返回
	private ImageView mBack;

	TextView noMessges;
	
	/**
	 * Both paging values are strings because the query request takes them as strings.
	 */
	private String pageSize = "20";
	/**
	 * Pull-up adds one to this page number, so "1" becomes "2". Pull-down resets it to "1".
	 */
	String currengPage = "1";// 当前加载数据页
	MessageAdapter messageAdapter;
	List<NotifyItem> notifyItemList = new ArrayList<NotifyItem>();
	
	// 判断是否是推送消息界面点击back回城市切换界面
	private boolean jPush = false;

	/**
	 * Only the initial load from onCreate sees this as true. Each pull handler sets it to false
	 * right after starting its request, before the reply arrives. So an empty page shows the
	 * no-messages view only the first time, and a toast after that.
	 */
	boolean isFirst = true;  // 是否是首次加载

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		mBack = (ImageView) findViewById(R.id.back);
		jPush = getIntent().getBooleanExtra("isJpush",false);
		mBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		noMessges = (TextView) findViewById(R.id.noMessge);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A refresh starts again from page 1. The old items are cleared and the
						// adapter is told before the reload, so the new page replaces the old rows
						// instead of adding to them.
						currengPage = "1";
						if (notifyItemList != null) {
							notifyItemList.clear();
						}
						messageAdapter.notifyDataSetChanged();
						loadMessages();
						isFirst = false;
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						currengPage = Integer.toString(Integer
								.parseInt(currengPage) + 1);
						loadMessages();
						isFirst = false;

					}

				});

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		messageAdapter = new MessageAdapter(mActivity, notifyItemList);
		actualListView.setAdapter(messageAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list reports positions with one row ahead of the adapter's items, so
				// position 1 is index 0 in notifyItemList.
				NotifyItem notifyItem = notifyItemList.get(position - 1);
				// The read request is sent and its reply is ignored. The local item is only marked
				// read later, in onActivityResult.
				if(!notifyItem.isRead())setMessageRead(notifyItem.getMessageKey()); 
				Bundle bundle = new Bundle();
				bundle.putString("orderId", notifyItem.getOrderId());
				// Items whose type is the air-ticket label open the domestic or international
				// order screen, chosen by isDomestic. The hotel label opens the hotel order
				// screen. Any other type opens nothing.
				if (StringUtils.isEquals(notifyItem.getType(), "机票")) {
					if (notifyItem.isDomestic()) {
						Intent intent = new Intent(mActivity,
								ActivityGuoneiOrderDetail.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 110);
					} else {
						Intent intent = new Intent(mActivity,
								ActivityGuojiOrderDetail.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 110);
					}

				} else if (StringUtils.isEquals(notifyItem.getType(), "酒店")) {
					Intent intent = new Intent(mActivity,
							ActivityHotelOrderDetail.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 110);
				}
			}
		});
		
		loadMessages();
	}
	
	final void back() {
		if(jPush){

			// Opened from a push notification, so it goes to the location select screen in a new
			// task before finishing.
			Intent intent = new Intent(mActivity, ActivityLocationSelect.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mActivity.startActivity(intent);
			finish();
		}else{
			finish();
		}
	}

	final void loadMessages() {
		String s = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		SystemNotifyQueryRequest m = new SystemNotifyQueryRequest(currengPage,
				pageSize, TdxApp.getInstance().getLoginUsername());
		String s1 = gson.toJson(m);

		// The body is built by joining the two JSON strings under the keys the backend expects.
		String rs = "{" + "\"requestMetaInfo\":" + s + ","
				+ "\"SystemNotifyQueryRequest\":" + s1 + "}";

		LogUtils.e("xiaoxi", rs);
		RequestParams requestParams = new RequestParams();
		try {
			StringEntity stringEntity = new StringEntity(rs, "utf-8");
			requestParams.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Timeout of 60000 ms, which is 60 seconds.
		HttpUtils httpUtils = new HttpUtils(60000);

		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						Urls.BASIC, requestParams,
						new RequestCallBackWithLoading<String>(mActivity) {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								super.onSuccess(responseInfo);
								try {
									JSONObject jsonObject = new JSONObject(
											responseInfo.result);
									// JSONObject.get throws JSONException when the key is missing.
									// That goes to the catch below, which still ends the refresh
									// animation.
									Object systemNotifyQueryResponseString = jsonObject
											.get("SystemNotifyQueryResponse");
									SystemNotifyQueryResponse systemNotifyQueryResponse = gson
											.fromJson(
													systemNotifyQueryResponseString
															.toString(),
													SystemNotifyQueryResponse.class);
									List<NotifyItem> notifies = systemNotifyQueryResponse
											.getNotifies();
									// A null list or an empty list both count as no results. The
									// existing items stay as they are.
									if (notifies == null || notifies.size() <= 0) {
										if(isFirst){
											noMessges.setVisibility(View.VISIBLE);
										}else{
											ToastUtils.show(mActivity, getString(R.string.no_record));
										}
									} else {
										noMessges.setVisibility(View.GONE);
										// 将16位数字标红显示
										for (NotifyItem n : notifies) {
											String content = Html2Text.htmlToText(n.getContent());
											StringBuilder sb = new StringBuilder(content);
											char[] chars = content.toCharArray();
											for (int i = 0; i < chars.length; i++) {
												// The scan only tests positions that have a full 16
												// characters left in the builder. A window counts
												// only when every one of those characters is a
												// digit.
												if (Character.isDigit(chars[i]) && i + 16 <= sb.length()) {
													String ss = sb.substring(i, i + 16);
													if (ss.matches("^\\d{16}$")) {
														// The closing tag is inserted first, at i + 16, so
														// that index i stays valid for the opening tag. For
														// "No 1234567890123456", the digit run starts at 3:
														// "</font>" goes in at 19, then "<font color=red>"
														// at 3.
														sb.insert(i + 16, "</font>");
														sb.insert(i, "<font color=red>");
														// The item's content is replaced only when a
														// 16-digit run was found. Otherwise the item keeps
														// its original content rather than the text from
														// htmlToText.
														n.setContent(sb.toString());
													}
												}
											}
										}
										// New items are added to the end, so pull-up pages follow
										// the earlier pages in order.
										notifyItemList.addAll(notifies);
										messageAdapter.notifyDataSetChanged();
									}
									// onRefreshComplete runs on success, on the JSON error path
									// and on HTTP failure. This stops the pull indicator after
									// every request.
									mPullRefreshListView.onRefreshComplete();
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

	final void setMessageRead(String messageKey) {
		String requestMetaInfoString = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		// Same envelope as loadMessages, using the MessageSetReadRequest key and the tapped item's
		// messageKey.
		MessageSetReadRequest m = new MessageSetReadRequest(messageKey, TdxApp.getInstance().getLoginUsername());
		String messageSetReadRequestString = gson.toJson(m);

		String rs = "{" + "\"requestMetaInfo\":" + requestMetaInfoString + ","
				+ "\"MessageSetReadRequest\":" + messageSetReadRequestString
				+ "}";

		RequestParams requestParams = new RequestParams();
		try {
			StringEntity entity = new StringEntity(rs, "utf-8");
			requestParams.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils(60000);
		// The empty callbacks make this a fire-and-forget request: success and failure change
		// nothing on screen.
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.BASIC,
				requestParams, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}
					@Override
					public void onDoInBackground(ResponseInfo<String> responseInfo) {
					}
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	// 重写回退，切换城市
	@Override
	public void onBackPressed() {
		// The system back key takes the same route as the on-screen back arrow.
		back();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies with request code 110 are handled. Every other result leaves the
		// list unchanged.
		switch (resultCode) { // resultCode为回传的标记
		case RESULT_OK:
			switch (requestCode) {
			case 110:
				Bundle b = data.getExtras(); // data为B中回传的Intent
				String orderId = b.getString("orderId");
				// Every item with the returned orderId is marked read, not just the one that was
				// tapped. Then the adapter is told once, after the loop.
				for (int i = 0; i < notifyItemList.size(); i++) {
					NotifyItem notifyItem = notifyItemList.get(i);
					if (StringUtils.isEquals(orderId, notifyItem.getOrderId())) {
						notifyItem.setRead(true);
					}
				}
				messageAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
