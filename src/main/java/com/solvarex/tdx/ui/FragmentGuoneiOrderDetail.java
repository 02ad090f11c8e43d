/*
 * Shows the detail page of a domestic flight order from an AppOrderDetailQueryResponse passed in
 * the fragment arguments. onCreateView reads the response into list fields. It then builds one
 * view per flight segment and one per passenger into two containers, and splits the paid amount
 * into an integer part and a fractional part. A share popup sends a share request and passes the
 * returned text to WeChat or to the SMS composer, depending on shareCode. Each segment's stop-over
 * link stores its flight number and date in shared fields, then queries the stop-overs and lists
 * them in a popup.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.biz.OrderBiz;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guoneiorderdetail.EndorseAndRefundRule;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.PriceInfos;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.entity.share.AppFlightOrderShareRequest;
import com.solvarex.tdx.entity.share.AppFlightOrderShareResponse;
import com.solvarex.tdx.entity.stopover.FlightStopQueryRequest;
import com.solvarex.tdx.entity.stopover.FlightStopQueryResponse;
import com.solvarex.tdx.entity.stopover.StopOver;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.NewTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:国内详情
 */
public class FragmentGuoneiOrderDetail extends BaseContainerFragment implements IWXAPIEventHandler{
	private LinearLayout flightsegmentpartContainer;
	private LinearLayout passengerContainer;
	private NewTextView logContent;
	private TextView logTime;
	private LinearLayout layoutLog;
	private TextView mTvShare;
	View mMenuView;
	private LinearLayout mLayoutWeixin;
	private LinearLayout mLayoutDuanxin;
	private View mTopView;
	/**
	 * Shared between createFlightSegmentPartList, which leaves the last segment's values here, and
	 * the stop-over click handler, which resets flightNo and date to its own segment before
	 * calling loadStopOver, the method that sends them.
	 */
	private String flightNo;
	private String date;
	private List<EndorseAndRefundRule> domesticRule;
	AppOrderDetailQueryResponse mOrderResponse;
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();
	private List<PriceInfos> priceInfoList = new ArrayList<PriceInfos>();
	MyAdapter myAdapter;
	/**
	 * Replaced by the stop-over query result. MyAdapter.getView indexes this field rather than the
	 * adapter's own list, so both must refer to the same data.
	 */
	List<StopOver> stop = new ArrayList<StopOver>();
	/**
	 * Created lazily on the first share click and reused afterwards. The top-view click dismisses
	 * it.
	 */
	PopupWindow popWindow;
	
	IWXAPI api;
	/**
	 * Passed both when creating the WeChat API object and when registering the app, before each
	 * WeChat share.
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	/**
	 * 分享方式：1 微信，2 短信
	 */
	int shareCode = 0;
	
	/**
	 * 创建一个唯一的事务ID
	 * @param type 可以为null
	 */
	final String buildTransaction(final String type){
		// For type "text" the result is "text" followed by the current millisecond count. For null
		// it is the millisecond digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	static class ViewHolder {
		public TextView tvCity;
		public TextView tvFromDate;
		public TextView tvToDate;
	}

	/**
	 * Row adapter for the stop-over popup. Each row shows a city and the departure and arrival
	 * clock times.
	 */
	public class MyAdapter extends BaseListAdapter<StopOver> {

		public MyAdapter(Context context, List<StopOver> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Reads from the outer stop field by position. loadStopOver assigns that field before
			// creating the adapter, so the two agree.
			final StopOver stop = FragmentGuoneiOrderDetail.this.stop.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_stopover, null);
				holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
				holder.tvFromDate = (TextView) convertView.findViewById(R.id.tv_fromdate);
				holder.tvToDate = (TextView) convertView.findViewById(R.id.tv_todate);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvCity.setText(stop.getStopCity());
			// Takes the five characters after the first "T" in the timestamp. For example, a time
			// part of 08:35:00 after the T shows as 08:35.
			holder.tvFromDate.setText(stop.getFromTime().substring(stop.getFromTime().indexOf("T") + 1, stop.getFromTime().indexOf("T") + 6));
			holder.tvToDate.setText(stop.getToTime().substring(stop.getToTime().indexOf("T") + 1, stop.getToTime().indexOf("T") + 6));
			return convertView;
		}
	}

	public static FragmentGuoneiOrderDetail newInstance(Bundle bundle) {
		FragmentGuoneiOrderDetail fragment = new FragmentGuoneiOrderDetail();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_guonei_orderdetail, container, false);
		// The share menu layout is inflated here, before any popup exists, so its click listeners
		// can be bound once. The PopupWindow later wraps this same view.
		mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
		layoutLog = (LinearLayout) contentView.findViewById(R.id.layout_log);
		layoutLog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", mOrderResponse.getOrderBasicInfo().getOrderId());
				CommonUtils.openActivity(mActivity, ActivityGuoneiLog.class, bundle);

			}
		});
		mTvShare = (TextView) contentView.findViewById(R.id.tv_share);
		mTvShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				if (popWindow == null) {
					// A focusable popup that fills the screen, anchored at 0,0 when shown.
					popWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
					popWindow.setBackgroundDrawable(new BitmapDrawable());
				}
				popWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
			}

		});
		mLayoutWeixin = (LinearLayout) mMenuView.findViewById(R.id.layout_weixin);
		mLayoutWeixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// shareCode is set before loadShare so that the asynchronous success callback
				// knows which channel to use. 1 means WeChat and 2 means SMS.
				shareCode = 1;
				loadShare();
			}
		});
		mLayoutDuanxin = (LinearLayout) mMenuView.findViewById(R.id.layout_duanxin);
		mLayoutDuanxin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareCode = 2;
				loadShare();
			}
		});
		mTopView = mMenuView.findViewById(R.id.topview);
		mTopView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popWindow.dismiss();
			}
		});

		// Every UI fill below runs only when an order is present. Otherwise the views keep their
		// layout defaults.
		mOrderResponse = (AppOrderDetailQueryResponse) getArguments().getSerializable("orderResponse");
		if (mOrderResponse != null) {
			// Sharing is hidden for orders whose status is unpaid or cancelled, and shown for any
			// other status.
			if (StringUtils.isEquals(mOrderResponse.getOrderBasicInfo().getOrderStatus(), "未支付")
					|| StringUtils.isEquals(mOrderResponse.getOrderBasicInfo().getOrderStatus(), "已取消")) {
				mTvShare.setVisibility(View.INVISIBLE);
			} else {
				mTvShare.setVisibility(View.VISIBLE);
			}

			// These assignments replace the empty initial lists and must happen before the create*
			// calls, which read the fields.
			flightSegmentPartList = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();
			ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();
			priceInfoList = mOrderResponse.getPriceInfos();
			domesticRule = mOrderResponse.getRefundAndEndorseRule().getDomesticRule();
			flightsegmentpartContainer = (LinearLayout) contentView.findViewById(R.id.flightsegmentpart_container);
			logContent = (NewTextView) contentView.findViewById(R.id.log_content);
			logTime = (TextView) contentView.findViewById(R.id.log_time);
			logContent.setText(mOrderResponse.getLogInfo().getLastLogContent());
			logTime.setText(mOrderResponse.getLogInfo().getLastLogTime());
			passengerContainer = (LinearLayout) contentView.findViewById(R.id.passenger_container);

			// Both builders append to containers found just above. The segment builder also sets
			// flightNo and date.
			createFlightSegmentPartList();
			createPassengerInfoList();
			TextView tvOrderPay = (TextView) contentView.findViewById(R.id.order_pay);
			TextView tvOrderPay2 = (TextView) contentView.findViewById(R.id.order_pay2);
			String amountDue = mOrderResponse.getOrderBasicInfo().getCustomerPayAmount() + "";
			// The amount's string form is split at its first dot. For example, 128.5 shows "128"
			// in one view and ".5" in the other.
			int intPos = amountDue.indexOf(".");
			tvOrderPay.setText(amountDue.substring(0, intPos));
			tvOrderPay2.setText(amountDue.substring(intPos, amountDue.length()));
		}
		return contentView;
	}

	/**
	 * Builds the JSON body by joining the gson output of the request meta info and of an
	 * order-share request, which carries the order id and "DOMESTIC", under their own keys. It
	 * POSTs the body to Urls.DOMESTIC with a 60-second timeout. The shareContent from the response
	 * then goes to the channel chosen by shareCode.
	 */
	final void loadShare() {
		String strRequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

		AppFlightOrderShareRequest mAppFlightOrderShareRequest = new AppFlightOrderShareRequest(mOrderResponse
				.getOrderBasicInfo().getOrderId(), "DOMESTIC");
		String strAppFlightOrderShareRequest = gson.toJson(mAppFlightOrderShareRequest);

		String requestParams = "{\"requestMetaInfo\":" + strRequestMetaInfo + ","
				+ "\"AppFlightOrderShareRequest\":" + strAppFlightOrderShareRequest + "}";
		LogUtils.e("机票订单分享请求：", requestParams);
		RequestParams params = new RequestParams();
		try {
			// UTF-8 is always supported in Java, so this catch is not reached in practice.
			StringEntity bodyEntity = new StringEntity(requestParams, "utf-8");
			params.setBodyEntity(bodyEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				String appFlightOrderShareResponseRaw;
				try {
					// If the AppFlightOrderShareResponse key is missing, the JSONException is
					// caught and only printed, and nothing is shared.
					appFlightOrderShareResponseRaw = new JSONObject(responseInfo.result).get("AppFlightOrderShareResponse").toString();
					AppFlightOrderShareResponse mAppFlightOrderShareResponse = gson.fromJson(appFlightOrderShareResponseRaw, AppFlightOrderShareResponse.class);
					String mshareCode = mAppFlightOrderShareResponse.getShareContent();
					if(shareCode == 1){
						// A new WeChat API object is created and registered on every share.
						// handleIntent passes this fragment as the event handler, and its onReq
						// and onResp do nothing.
						api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
						api.handleIntent(getActivity().getIntent(), FragmentGuoneiOrderDetail.this);
						api.registerApp(APP_ID);
						
						WXTextObject textObj = new WXTextObject();
						textObj.text = mshareCode;
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = textObj;
						msg.description = "分享内容";
						
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("text");
						req.message = msg;
						// WXSceneSession delivers the text message to a WeChat chat session.
						req.scene = SendMessageToWX.Req.WXSceneSession;
						api.sendReq(req);
					}else if(shareCode == 2){
						// An smsto: URI with no number opens the composer with the share text
						// prefilled. The popup is dismissed only in this SMS branch.
						Uri smsToUri = Uri.parse("smsto:");    
						Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);     
						mIntent.putExtra("sms_body",mshareCode);     
						mIntent.setType("vnd.android-dir/mms-sms");
						startActivity(mIntent);
						popWindow.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends the flightNo and date fields, which the segment click sets just before calling this
	 * method, in the same envelope format as loadShare and to the same URL.
	 */
	final void loadStopOver() {

		String strRequestMetaInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

		FlightStopQueryRequest mFlightStopQueryRequest = new FlightStopQueryRequest(flightNo, date);
		String strAppOrderDetailQueryRequest = gson.toJson(mFlightStopQueryRequest);

		String requestParams = "{\"requestMetaInfo\":" + strRequestMetaInfo + ","
				+ "\"FlightStopQueryRequest\":" + strAppOrderDetailQueryRequest + "}";
		LogUtils.e("request: ", requestParams);
		RequestParams params = new RequestParams();
		try {
			StringEntity bodyEntity = new StringEntity(requestParams, "utf-8");
			params.setBodyEntity(bodyEntity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new RequestCallBackWithLoading<String>(mActivity) {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				String dateList;
				try {
					dateList = new JSONObject(responseInfo.result).get("FlightStopQueryResponse").toString();
					FlightStopQueryResponse mFlightStopQueryResponse = gson.fromJson(dateList, FlightStopQueryResponse.class);
					// A null or empty stop list shows a "no data" dialog with only a cancel button
					// instead of the popup.
					if (mFlightStopQueryResponse.getStop() == null || mFlightStopQueryResponse.getStop().size() == 0) {
						Builder dialog = new AlertDialog.Builder(mActivity);
						dialog.setTitle(R.string.tips);
						dialog.setMessage("暂无数据");
						// 设置按钮
						dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						// The field is assigned before the adapter is built because
						// MyAdapter.getView reads this field.
						stop = mFlightStopQueryResponse.getStop();
						final popup_stopover popup = new popup_stopover(mActivity);
						popup.show(1);
						myAdapter = new MyAdapter(mActivity, stop);
						ListView listView = (ListView) popup.getListView();
						listView.setAdapter(myAdapter);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/** 生成乘机人信息列表 */
	private void createPassengerInfoList() {
		// One container_passenger view is inflated per ticket and appended in list order. The
		// container is not cleared first, so each call adds rows.
		for (int i = 0; i < ticketInfoList.size(); i++) {
			TicketInfo mPassenger = ticketInfoList.get(i);
			View view = View.inflate(mActivity, R.layout.container_passenger, null);
			TextView tvPassengerName = (TextView) view.findViewById(R.id.passenger_name);
			TextView tvPassengerType = (TextView) view.findViewById(R.id.passenger_type);
			TextView tvDocumentNo = (TextView) view.findViewById(R.id.document_no);
			TextView tvDocumentType = (TextView) view.findViewById(R.id.document_type);
			TextView tvTicketNoEn = (TextView) view.findViewById(R.id.ticket_title);
			TextView tvTicketNo = (TextView) view.findViewById(R.id.ticket_no);
			tvPassengerName.setText(mPassenger.getPassengerName());
			String tvPassengerTypeRaw = mPassenger.getPassengerType();
			// Maps ADU to adult, INF to infant and CHD to child. Any other code leaves the type
			// text at its layout default.
			if(StringUtils.isEquals("ADU", tvPassengerTypeRaw)){
				tvPassengerType.setText("成人");
			}else if(StringUtils.isEquals("INF", tvPassengerTypeRaw)){
				tvPassengerType.setText("婴儿");
			}else if(StringUtils.isEquals("CHD", tvPassengerTypeRaw)){
				tvPassengerType.setText("儿童");
			}
			
			String tvDocumentTypeRaw = mPassenger.getDocumentType();
			// Maps NI to ID card, PP to passport, MI to military officer card and ID to "other".
			// Unknown codes leave the field unchanged.
			if(StringUtils.isEquals("NI", tvDocumentTypeRaw)){
				tvDocumentType.setText("身份证");
			}else if(StringUtils.isEquals("PP", tvDocumentTypeRaw)){
				tvDocumentType.setText("护照");
			}else if(StringUtils.isEquals("MI", tvDocumentTypeRaw)){
				tvDocumentType.setText("军官证");
			}else if(StringUtils.isEquals("ID", tvDocumentTypeRaw)){
				tvDocumentType.setText("其他");
			}
			tvDocumentNo.setText(mPassenger.getDocumentNo());

			// The ticket-number label and value appear only when a ticket number exists. Otherwise
			// both collapse with GONE.
			if (!StringUtils.isEmpty(mPassenger.getTicketNo())) {
				tvTicketNoEn.setVisibility(View.VISIBLE);
				tvTicketNo.setVisibility(View.VISIBLE);
				tvTicketNo.setText(mPassenger.getTicketNo());
			} else {
				tvTicketNoEn.setVisibility(View.GONE);
				tvTicketNo.setVisibility(View.GONE);
				tvTicketNo.setText("");
			}
			passengerContainer.addView(view);
		}

	}

	@Override
	public void onResp(BaseResp arg0) {
		
	}
	@Override
	public void onReq(BaseReq arg0) {
		
	}

	/** 生成航段信息列表 */
	private void createFlightSegmentPartList() {
		// The PNR and big-code strings are built once and shown in every segment view. The
		// contains check skips repeated codes, and also any code that is a substring of text
		// already added. Each entry ends with a line break and non-breaking spaces so the next
		// entry lines up under the first. For example, two tickets with PNR A and B give "PNR
		// A<br>… B<br>…".
		String strPnr = "PNR ";
		String strBigCoding = "大编码 ";
		for (TicketInfo mTicketInfo : ticketInfoList) {
			if (mTicketInfo.getPnr() != null) {
				if (!strPnr.contains(mTicketInfo.getPnr())) {
					strPnr += mTicketInfo.getPnr() + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				}
			}
		}
		for (PriceInfos mPriceInfo : priceInfoList) {
			if (mPriceInfo.getBigCoding() != null) {
				if (!strBigCoding.contains(mPriceInfo.getBigCoding())) {
					strBigCoding += mPriceInfo.getBigCoding() + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				}
			}
		}
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			final FlightSegmentInfo mFlightSegmentInfo = flightSegmentPartList.get(i);
			View view = View.inflate(mActivity, R.layout.container_guonei_lightsegmentinfo, null);
			TextView tvDocumentDate = (TextView) view.findViewById(R.id.flight_way);
			TextView tvDepartureName = (TextView) view.findViewById(R.id.flight_from_name);
			TextView tvClassCodeCN = (TextView) view.findViewById(R.id.flight_to_name);
			TextView tvDepartureTime = (TextView) view.findViewById(R.id.flight_from_time);
			TextView tvArrivalTime = (TextView) view.findViewById(R.id.flight_to_time);
			TextView tvDepartureAirportName = (TextView) view.findViewById(R.id.flight_from_location);
			TextView tvArrivalAirportName = (TextView) view.findViewById(R.id.flight_to_location);
			TextView tvTime = (TextView) view.findViewById(R.id.flight_time);
			TextView tvChange = (TextView) view.findViewById(R.id.flight_center_top);
			TextView tvDirection = (TextView) view.findViewById(R.id.direction);
			final TextView tvStopOver = (TextView) view.findViewById(R.id.flight_center_bottom);
			TextView tvPnr = (TextView) view.findViewById(R.id.flight_from_pnr);
			ImageView ivAirCompanyLogo = (ImageView) view.findViewById(R.id.logo);
			ivAirCompanyLogo.setVisibility(View.GONE);
			TextView tvBigCoding = (TextView) view.findViewById(R.id.flight_to_pnr);
			
			RelativeLayout layoutRule = (RelativeLayout) view.findViewById(R.id.rule_control);
			final ImageView ivRuleDecoration = (ImageView) view.findViewById(R.id.rule_deco);
			final TextView ruleContent = (TextView) view.findViewById(R.id.rule_content);

			tvDepartureName.setText(mFlightSegmentInfo.getAirCompanyName() + " " + mFlightSegmentInfo.getFlightNo());
			// Overwritten on each pass, so after the loop these fields hold the last segment's
			// values.
			flightNo = mFlightSegmentInfo.getFlightNo();
			date = mFlightSegmentInfo.getDepartmentDate();
			tvClassCodeCN.setText(mFlightSegmentInfo.getClassCodeCN());
			tvDocumentDate.setText(mFlightSegmentInfo.getFromCity() + "-" + mFlightSegmentInfo.getToCity());
			tvDepartureTime.setText(mFlightSegmentInfo.getDepartmentTime());
			tvArrivalTime.setText(mFlightSegmentInfo.getArrivalTime());
			if (mFlightSegmentInfo.getDepartmentTerminal() != null) {
				tvDepartureAirportName.setText(mFlightSegmentInfo.getDepartmentAirportName() + mFlightSegmentInfo.getDepartmentTerminal());
			} else {
				tvDepartureAirportName.setText(mFlightSegmentInfo.getDepartmentAirportName());
			}
			if (mFlightSegmentInfo.getArrivalTerminal() != null) {
				tvArrivalAirportName.setText(mFlightSegmentInfo.getArrivalAirportName() + mFlightSegmentInfo.getArrivalTerminal());
			} else {
				tvArrivalAirportName.setText(mFlightSegmentInfo.getArrivalAirportName());
			}
			tvTime.setText(mFlightSegmentInfo.getDepartmentDate());
			tvPnr.setText(Html.fromHtml(strPnr));
			// When no big code was added, the label alone is cleared, so the view shows nothing.
			// Once cleared, the string stays empty for the later segments.
			if (strBigCoding.equals("大编码 ")) {
				strBigCoding = "";
			}
			tvBigCoding.setText(Html.fromHtml(strBigCoding));
			
			tvChange.setText(mFlightSegmentInfo.getAircraftName());
			
			if(domesticRule != null){
				// Rules are matched to segments by index, so domesticRule needs at least as many
				// entries as there are segments.
				ruleContent.setText(Html.fromHtml(OrderBiz.getRuleContent2(domesticRule.get(i))));
			}

			// The handler captures its own segment and writes that flight number and date into the
			// shared fields before the query, so the request uses the clicked segment, not the
			// last one built.
			tvStopOver.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					flightNo = mFlightSegmentInfo.getFlightNo();
					date = mFlightSegmentInfo.getDepartmentDate();
					loadStopOver();
				}
			});

			// Toggles the rule text between GONE and VISIBLE and swaps the arrow icon to match.
			layoutRule.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (ruleContent.getVisibility() == View.GONE) {
						ruleContent.setVisibility(View.VISIBLE);
						ivRuleDecoration.setImageResource(R.drawable.arrow_line_up);
					} else {
						ruleContent.setVisibility(View.GONE);
						ivRuleDecoration.setImageResource(R.drawable.arrow_line_down);
					}
				}
			});
			// A single segment gets no direction tag. With two or more, the first is labelled
			// outbound and every later one is labelled return.
			if (flightSegmentPartList.size() == 1) {
				tvDirection.setVisibility(View.GONE);
			} else if (i == 0) {
				tvDirection.setText("去程");
				tvDirection.setBackgroundResource(R.drawable.qucheng);
			} else {
				tvDirection.setText("回程");
				tvDirection.setBackgroundResource(R.drawable.huicheng);
			}
			// The stop-over link is shown only when the stopover flag equals "是" (yes). INVISIBLE
			// keeps its space in the layout.
			if (StringUtils.isEquals("是", mFlightSegmentInfo.getStopover())) {
				tvStopOver.setVisibility(View.VISIBLE);
			} else {
				tvStopOver.setVisibility(View.INVISIBLE);
			}

			flightsegmentpartContainer.addView(view);
		}
	}

}
